package gg.quavitia.eos.sdk

// Default no-op block for EcomQueryOwnershipTokenCallbackInfo.
object EcomQueryOwnershipTokenCallbackInfoHandler : (EcomQueryOwnershipTokenCallbackInfo) -> Unit {
    /**
     * Leaves p unchanged and returns; safe to reuse since it holds no state.
     */
    override fun invoke(p: EcomQueryOwnershipTokenCallbackInfo) {
    }
}
