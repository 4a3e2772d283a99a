package gg.quavitia.eos.sdk

/**
 * Callback type
 */
typealias SessionsUnregisterPlayersOptionsCallback = (value: SessionsUnregisterPlayersOptions) -> Unit

/**
 * Singleton no-op, so passing it allocates nothing and ignores every options value.
 */
object SessionsUnregisterPlayersOptionsAction : SessionsUnregisterPlayersOptionsCallback {

	/**
	 * Does nothing with the given value.
	 */
	override fun invoke(value: SessionsUnregisterPlayersOptions) {

	}
}
