package gg.quavitia.eos.sdk

/**
 * The type of list in a RedeemEntitlementsResult.
 */
@JvmInline
value class ERedeemEntitlementsResultListType(val value: Int) {
	/**
	 * Each constant names one list of a RedeemEntitlementsResult, and the Int is all that tells
	 * them apart.
	 */
	companion object {
		/** Entitlements that were successfully redeemed. */
		val Redeemed = ERedeemEntitlementsResultListType(value = 0)
		/** Entitlements that were already redeemed before. */
		val PreviouslyRedeemed = ERedeemEntitlementsResultListType(value = 1)
		/** Entitlements that were invalid. */
		val Invalid = ERedeemEntitlementsResultListType(value = 2)
	}
}
