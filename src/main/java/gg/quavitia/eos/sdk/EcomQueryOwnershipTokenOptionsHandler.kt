package gg.quavitia.eos.sdk

// Default no-op block for EcomQueryOwnershipTokenOptions.
object EcomQueryOwnershipTokenOptionsHandler : (EcomQueryOwnershipTokenOptions) -> Unit {
    /**
     * Intentionally empty: p is neither read nor modified by this block.
     */
    override fun invoke(p: EcomQueryOwnershipTokenOptions) {
    }
}
