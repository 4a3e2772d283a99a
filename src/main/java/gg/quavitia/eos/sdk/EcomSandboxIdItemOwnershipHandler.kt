package gg.quavitia.eos.sdk

// Default no-op block for EcomSandboxIdItemOwnership.
object EcomSandboxIdItemOwnershipHandler : (EcomSandboxIdItemOwnership) -> Unit {
    /**
     * No-op; holds no state, so the shared instance can be reused freely.
     */
    override fun invoke(p: EcomSandboxIdItemOwnership) {
    }
}
