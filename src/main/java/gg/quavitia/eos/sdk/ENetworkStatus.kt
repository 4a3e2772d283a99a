package gg.quavitia.eos.sdk

/** ENetworkStatus values describe the state of the network connection with the network backend. */
@JvmInline
value class ENetworkStatus(val value: Int) {
    /**
     * Offline (1) means the network is still starting, not stopped; only Online (2) means
     * connected.
     */
    companion object {
        /** Networking has been disabled and is not starting or connected. */
        val Disabled = ENetworkStatus(0)
        /** The network is being started but has not yet established a connection. */
        val Offline = ENetworkStatus(1)
        /** The network is connected. */
        val Online = ENetworkStatus(2)
    }
}
