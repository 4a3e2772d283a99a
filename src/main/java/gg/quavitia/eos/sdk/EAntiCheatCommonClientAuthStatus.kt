package gg.quavitia.eos.sdk

/**
 * Defines states of client authentication
 */
@JvmInline
value class EAntiCheatCommonClientAuthStatus(val value: Int) {
    /**
     * Zero means invalid or unknown; Ints outside 0 to 2 still wrap without error.
     */
    companion object {
        /** Invalid or unknown state */
        val Invalid = EAntiCheatCommonClientAuthStatus(0)

        /** The local authentication is complete */
        val LocalAuthComplete = EAntiCheatCommonClientAuthStatus(1)

        /** The remote authentication is complete */
        val RemoteAuthComplete = EAntiCheatCommonClientAuthStatus(2)
    }
}
