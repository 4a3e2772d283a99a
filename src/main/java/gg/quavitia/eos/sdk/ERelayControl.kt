package gg.quavitia.eos.sdk

/**
 * Enumeration of relay control modes. A relayControl enum value describes whether relay
 * servers are used.
 */
@JvmInline
value class ERelayControl(val value: Int) {
	/**
	 * Values run from 0 to 2, from no relay use to forced relay use, but no ordering operator is
	 * defined.
	 */
	companion object {
		/** Relay servers are not used. */
		val NoRelays = ERelayControl(value = 0)
		/** Relay servers can be used. */
		val AllowRelays = ERelayControl(value = 1)
		/** Always use relay servers to send packets. */
		val ForceRelays = ERelayControl(value = 2)
	}
}
