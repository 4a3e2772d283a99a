package gg.quavitia.eos.sdk

/**
 * Callback type
 */
typealias SessionsUpdateSessionModificationOptionsCallback = (value: SessionsUpdateSessionModificationOptions) -> Unit

/**
 * Singleton no-op: any modification options passed in are discarded without being read.
 */
object SessionsUpdateSessionModificationOptionsAction : SessionsUpdateSessionModificationOptionsCallback {

	/**
	 * Does nothing with the given value.
	 */
	override fun invoke(value: SessionsUpdateSessionModificationOptions) {

	}
}
