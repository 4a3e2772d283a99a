/*
 * Types the credential kind as its own inline wrapper over an Int, kept apart from the
 * account-type wrapper even where names overlap, with companion constants for codes 0 through 19.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EExternalCredentialType(val value: Int) {
    companion object {
        val EPIC: EExternalCredentialType = EExternalCredentialType(0)
        val STEAMAPPTICKET: EExternalCredentialType = EExternalCredentialType(1)
        val PSNIDTOKEN: EExternalCredentialType = EExternalCredentialType(2)
        val XBLXSTSTOKEN: EExternalCredentialType = EExternalCredentialType(3)
        val DISCORDACCESSTOKEN: EExternalCredentialType = EExternalCredentialType(4)
        val GOGSESSIONTICKET: EExternalCredentialType = EExternalCredentialType(5)
        val NINTENDOIDTOKEN: EExternalCredentialType = EExternalCredentialType(6)
        /**
         * One provider can have several codes: NINTENDOIDTOKEN is 6 and NINTENDONSAIDTOKEN is 7,
         * each a separate value.
         */
        val NINTENDONSAIDTOKEN: EExternalCredentialType = EExternalCredentialType(7)
        val UPLAYACCESSTOKEN: EExternalCredentialType = EExternalCredentialType(8)
        /**
         * Codes here don't line up with EExternalAccountType: OPENIDACCESSTOKEN is 9 while OPENID
         * there is 8, so raw values of the two types can't be swapped one for one.
         */
        val OPENIDACCESSTOKEN: EExternalCredentialType = EExternalCredentialType(9)
        val DEVICEIDACCESSTOKEN: EExternalCredentialType = EExternalCredentialType(10)
        val APPLEIDTOKEN: EExternalCredentialType = EExternalCredentialType(11)
        val GOOGLEIDTOKEN: EExternalCredentialType = EExternalCredentialType(12)
        val OCULUSUSERIDNONCE: EExternalCredentialType = EExternalCredentialType(13)
        val ITCHIOJWT: EExternalCredentialType = EExternalCredentialType(14)
        val ITCHIOKEY: EExternalCredentialType = EExternalCredentialType(15)
        /**
         * EPICIDTOKEN at 16 sits far from EPIC at 0, so the order of codes says nothing about
         * which provider they belong to.
         */
        val EPICIDTOKEN: EExternalCredentialType = EExternalCredentialType(16)
        val AMAZONACCESSTOKEN: EExternalCredentialType = EExternalCredentialType(17)
        val STEAMSESSIONTICKET: EExternalCredentialType = EExternalCredentialType(18)
        val VIVEPORTUSERTOKEN: EExternalCredentialType = EExternalCredentialType(19)
    }
}
