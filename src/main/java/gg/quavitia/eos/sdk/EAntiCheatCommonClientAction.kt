package gg.quavitia.eos.sdk

/**
 * Defines actions that can be taken against a client
 */
@JvmInline
value class EAntiCheatCommonClientAction(val value: Int) {
    /**
     * Only 0 and 1 are named; other Ints still wrap without error.
     */
    companion object {
        /** Invalid action */
        val Invalid = EAntiCheatCommonClientAction(0)

        /** Remove the player */
        val RemovePlayer = EAntiCheatCommonClientAction(1)
    }
}
