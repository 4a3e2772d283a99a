package gg.quavitia.eos.sdk

// Default no-op block for EcomRedeemEntitlementsOptions.
object EcomRedeemEntitlementsOptionsHandler : (EcomRedeemEntitlementsOptions) -> Unit {
    /**
     * Empty body, so p keeps whatever values it already had.
     */
    override fun invoke(p: EcomRedeemEntitlementsOptions) {
    }
}
