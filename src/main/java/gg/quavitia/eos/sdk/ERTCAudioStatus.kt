package gg.quavitia.eos.sdk

/**
 * Enumeration of possible rtc audio status for a room (sound enabled / disabled, etc.)
 */
@JvmInline
value class ERTCAudioStatus(val value: Int) {
	/**
	 * Value 0 is Unsupported, so a zero Int never reads as Enabled.
	 */
	companion object {
		val Unsupported = ERTCAudioStatus(value = 0)
		val Enabled = ERTCAudioStatus(value = 1)
		val Disabled = ERTCAudioStatus(value = 2)
		val AdminDisabled = ERTCAudioStatus(value = 3)
		val NotListeningDisabled = ERTCAudioStatus(value = 4)
	}
}
