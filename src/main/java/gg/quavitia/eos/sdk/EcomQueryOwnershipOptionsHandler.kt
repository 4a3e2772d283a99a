package gg.quavitia.eos.sdk

// Default no-op block for EcomQueryOwnershipOptions.
object EcomQueryOwnershipOptionsHandler : (EcomQueryOwnershipOptions) -> Unit {
    /**
     * Ignores p entirely; being an object, one shared instance serves every caller.
     */
    override fun invoke(p: EcomQueryOwnershipOptions) {
    }
}
