package gg.quavitia.eos.sdk

/** ENetworkConnectionType values describe the connection with the network backend. */
@JvmInline
value class ENetworkConnectionType(val value: Int) {
    /**
     * Only these three values exist; the private constructor stops Kotlin code wrapping any other
     * Int.
     */
    companion object {
        /** Not connected */
        val NoConnection = ENetworkConnectionType(0)
        /** Directly connected to the backend with no intermediary hops. */
        val DirectConnection = ENetworkConnectionType(1)
        /** Network traffic is relayed through intermediary hops. */
        val RelayedConnection = ENetworkConnectionType(2)
    }
}
