package gg.quavitia.eos.sdk

/**
 * Callback type
 */
typealias SessionsUpdateSessionCallback = (value: SessionsUpdateSessionCallbackInfo) -> Unit

/**
 * Shared no-op handler for when an update result needs no handling.
 */
object SessionsUpdateSessionCallbackInfoAction : SessionsUpdateSessionCallback {

	/**
	 * Does nothing with the given value.
	 */
	override fun invoke(value: SessionsUpdateSessionCallbackInfo) {

	}
}
