package gg.quavitia.eos.sdk

/**
 * Callback type
 */
typealias SessionsUnregisterPlayersCallback = (value: SessionsUnregisterPlayersCallbackInfo) -> Unit

/**
 * Shared no-op handler for when a callback is required but its result is ignored.
 */
object SessionsUnregisterPlayersCallbackInfoAction : SessionsUnregisterPlayersCallback {

	/**
	 * Does nothing with the given value.
	 */
	override fun invoke(value: SessionsUnregisterPlayersCallbackInfo) {

	}
}
