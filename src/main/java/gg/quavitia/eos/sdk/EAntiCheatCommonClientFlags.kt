package gg.quavitia.eos.sdk

/**
 * Defines flags that can be set for a client
 */
@JvmInline
value class EAntiCheatCommonClientFlags(val value: Int) {
    /**
     * Bitwise union, e.g. Admin or None has value 1.
     */
    infix fun or(other: EAntiCheatCommonClientFlags) =
        EAntiCheatCommonClientFlags(value or other.value)

    infix fun and(other: EAntiCheatCommonClientFlags) =
        EAntiCheatCommonClientFlags(value and other.value)

    /**
     * True when all bits of other are set here, so contains(None) is always true.
     */
    infix fun contains(other: EAntiCheatCommonClientFlags) =
        (value and other.value) == other.value

    companion object {
        /** No flags */
        val None = EAntiCheatCommonClientFlags(0)

        /** The client is an administrator */
        val Admin = EAntiCheatCommonClientFlags(1 shl 0)
    }
}
