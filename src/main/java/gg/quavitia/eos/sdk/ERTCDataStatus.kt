package gg.quavitia.eos.sdk

/**
 * Enumeration of possible rtc data status (disabled, enabled, etc.)
 */
@JvmInline
value class ERTCDataStatus(val value: Int) {
	/**
	 * Zero maps to Unsupported here, as in ERTCAudioStatus, not to Disabled.
	 */
	companion object {
		val Unsupported = ERTCDataStatus(value = 0)
		val Enabled = ERTCDataStatus(value = 1)
		val Disabled = ERTCDataStatus(value = 2)
	}
}
