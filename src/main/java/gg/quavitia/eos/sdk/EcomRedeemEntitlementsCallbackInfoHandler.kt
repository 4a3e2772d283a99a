package gg.quavitia.eos.sdk

// Default no-op block for EcomRedeemEntitlementsCallbackInfo.
object EcomRedeemEntitlementsCallbackInfoHandler : (EcomRedeemEntitlementsCallbackInfo) -> Unit {
    /**
     * Does nothing with p; the single object instance is shared by all callers.
     */
    override fun invoke(p: EcomRedeemEntitlementsCallbackInfo) {
    }
}
