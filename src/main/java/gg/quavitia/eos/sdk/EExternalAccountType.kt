/*
 * Wraps an account-type code in its own inline type, so a raw Int or a credential-type code can't
 * be passed where an account type is expected; the companion names codes 0 through 14.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EExternalAccountType(val value: Int) {
    companion object {
        /**
         * Codes run densely from 0 with no gaps, but the public constructor rejects no Int, and an
         * unlisted one compares unequal to every constant here.
         */
        val EPIC: EExternalAccountType = EExternalAccountType(0)
        val STEAM: EExternalAccountType = EExternalAccountType(1)
        val PSN: EExternalAccountType = EExternalAccountType(2)
        val XBL: EExternalAccountType = EExternalAccountType(3)
        val DISCORD: EExternalAccountType = EExternalAccountType(4)
        val GOG: EExternalAccountType = EExternalAccountType(5)
        val NINTENDO: EExternalAccountType = EExternalAccountType(6)
        val UPLAY: EExternalAccountType = EExternalAccountType(7)
        val OPENID: EExternalAccountType = EExternalAccountType(8)
        val APPLE: EExternalAccountType = EExternalAccountType(9)
        val GOOGLE: EExternalAccountType = EExternalAccountType(10)
        val OCULUS: EExternalAccountType = EExternalAccountType(11)
        val ITCHIO: EExternalAccountType = EExternalAccountType(12)
        val AMAZON: EExternalAccountType = EExternalAccountType(13)
        val VIVEPORT: EExternalAccountType = EExternalAccountType(14)
    }
}
