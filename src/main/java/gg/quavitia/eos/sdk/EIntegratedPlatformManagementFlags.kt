/*
 * Bit-flag set over an Int: each constant sets one distinct bit from 0x1 to 0x80, and the infix or
 * and and plus the in operator combine and test them, so one value can hold several flags.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EIntegratedPlatformManagementFlags(val value: Int) {
    /**
     * Union of bits; for example LibraryManagedBySDK or DisablePresenceMirroring gives 0x4 or 0x8
     * = 0xC.
     */
    infix fun or(other: EIntegratedPlatformManagementFlags): EIntegratedPlatformManagementFlags =
        EIntegratedPlatformManagementFlags(this.value or other.value)

    /**
     * Keeps only the bits both share; disjoint flags give 0, which no constant names, and testing
     * a 0 value with in is true for every set.
     */
    infix fun and(other: EIntegratedPlatformManagementFlags): EIntegratedPlatformManagementFlags =
        EIntegratedPlatformManagementFlags(this.value and other.value)

    // True when every bit of [other] is set in this value.
    operator fun contains(other: EIntegratedPlatformManagementFlags): Boolean =
        (this.value and other.value) == other.value

    companion object {
        val Disabled: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x1)
        val LibraryManagedByApplication: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x2)
        val LibraryManagedBySDK: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x4)
        val DisablePresenceMirroring: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x8)
        val DisableSDKManagedSessions: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x10)
        val PreferEOSIdentity: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x20)
        val PreferIntegratedIdentity: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x40)
        val ApplicationManagedIdentityLogin: EIntegratedPlatformManagementFlags = EIntegratedPlatformManagementFlags(0x80)
    }
}
