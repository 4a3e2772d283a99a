package gg.quavitia.eos.sdk

/**
 * Defines input devices used by a client
 */
@JvmInline
value class EAntiCheatCommonClientInput(val value: Int) {
    /**
     * Only 0 to 3 are named, with 0 for an unknown device; other Ints wrap without error.
     */
    companion object {
        /** Unknown input device */
        val Unknown = EAntiCheatCommonClientInput(0)

        /** Mouse and keyboard */
        val MouseKeyboard = EAntiCheatCommonClientInput(1)

        /** Gamepad */
        val Gamepad = EAntiCheatCommonClientInput(2)

        /** Touch screen */
        val TouchInput = EAntiCheatCommonClientInput(3)
    }
}
