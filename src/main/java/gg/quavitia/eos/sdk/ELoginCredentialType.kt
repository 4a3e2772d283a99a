/*
 * Names the login credential kinds as Int codes 0 to 7, so a credential type travels as a typed
 * Int instead of a raw number.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELoginCredentialType(val value: Int) {
    companion object {
        val Password = ELoginCredentialType(0)
        val ExchangeCode = ELoginCredentialType(1)
        val PersistentAuth = ELoginCredentialType(2)
        val DeviceCode = ELoginCredentialType(3)
        val Developer = ELoginCredentialType(4)
        val RefreshToken = ELoginCredentialType(5)
        val AccountPortal = ELoginCredentialType(6)
        /**
         * Nothing bounds the value, so ELoginCredentialType(8) also builds.
         */
        val ExternalAuth = ELoginCredentialType(7)
    }
}
