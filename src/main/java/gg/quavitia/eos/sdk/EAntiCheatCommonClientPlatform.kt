package gg.quavitia.eos.sdk

/**
 * Defines platforms where clients can be running
 */
@JvmInline
value class EAntiCheatCommonClientPlatform(val value: Int) {
    /**
     * Values 0 to 8 are named, with 0 as Unknown. Other Ints still wrap, so a when over these
     * needs an else branch.
     */
    companion object {
        /** Unknown platform */
        val Unknown = EAntiCheatCommonClientPlatform(0)

        /** Windows */
        val Windows = EAntiCheatCommonClientPlatform(1)

        /** Mac */
        val Mac = EAntiCheatCommonClientPlatform(2)

        /** Linux */
        val Linux = EAntiCheatCommonClientPlatform(3)

        /** Xbox */
        val Xbox = EAntiCheatCommonClientPlatform(4)

        /** PlayStation */
        val PlayStation = EAntiCheatCommonClientPlatform(5)

        /** Nintendo */
        val Nintendo = EAntiCheatCommonClientPlatform(6)

        /** iOS */
        val iOS = EAntiCheatCommonClientPlatform(7)

        /** Android */
        val Android = EAntiCheatCommonClientPlatform(8)
    }
}
