package gg.quavitia.eos.sdk

/**
 * Defines types of client violations that can occur
 */
@JvmInline
value class EAntiCheatClientViolationType(val value: Int) {
    /**
     * Any Int can be wrapped, not only 0 to 15, so a when over these constants needs an else
     * branch. Equality compares only the wrapped number, so renumbering a constant changes which
     * incoming value it matches. 0 is Invalid and names no actual violation.
     */
    companion object {
        /** Invalid */
        val Invalid = EAntiCheatClientViolationType(0)

        /** Game file integrity catalog not found */
        val IntegrityCatalogNotFound = EAntiCheatClientViolationType(1)

        /** Game file integrity catalog error */
        val IntegrityCatalogError = EAntiCheatClientViolationType(2)

        /** Game file integrity catalog certificate revoked */
        val IntegrityCatalogCertificateRevoked = EAntiCheatClientViolationType(3)

        /** Game file integrity catalog missing main executable */
        val IntegrityCatalogMissingMainExecutable = EAntiCheatClientViolationType(4)

        /** Game file mismatch */
        val GameFileMismatch = EAntiCheatClientViolationType(5)

        /** Required game file not found */
        val RequiredGameFileNotFound = EAntiCheatClientViolationType(6)

        /** Unknown game file forbidden */
        val UnknownGameFileForbidden = EAntiCheatClientViolationType(7)

        /** System file untrusted */
        val SystemFileUntrusted = EAntiCheatClientViolationType(8)

        /** Forbidden module loaded */
        val ForbiddenModuleLoaded = EAntiCheatClientViolationType(9)

        /** Corrupted memory */
        val CorruptedMemory = EAntiCheatClientViolationType(10)

        /** Forbidden tool detected */
        val ForbiddenToolDetected = EAntiCheatClientViolationType(11)

        /** Internal anti-cheat violation */
        val InternalAntiCheatViolation = EAntiCheatClientViolationType(12)

        /** Corrupted network message flow */
        val CorruptedNetworkMessageFlow = EAntiCheatClientViolationType(13)

        /** Virtual machine not allowed */
        val VirtualMachineNotAllowed = EAntiCheatClientViolationType(14)

        /** Forbidden system configuration */
        val ForbiddenSystemConfiguration = EAntiCheatClientViolationType(15)
    }
}
