package gg.quavitia.eos.sdk

/**
 * Callback type
 */
typealias SessionsUpdateSessionOptionsCallback = (value: SessionsUpdateSessionOptions) -> Unit

/**
 * Shared no-op instance; the options value is never read or kept.
 */
object SessionsUpdateSessionOptionsAction : SessionsUpdateSessionOptionsCallback {

	/**
	 * Does nothing with the given value.
	 */
	override fun invoke(value: SessionsUpdateSessionOptions) {

	}
}
