package gg.quavitia.eos.sdk

/**
 * Enumeration to define how to respond to a lobby request to join from another user
 */
@JvmInline
value class ERequestToJoinResponse(val value: Int) {
	/**
	 * Only these two responses are named, but the wrapper itself accepts any Int.
	 */
	companion object {
		val ACCEPTED = ERequestToJoinResponse(value = 0)
		val REJECTED = ERequestToJoinResponse(value = 1)
	}
}
