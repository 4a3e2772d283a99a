package gg.quavitia.eos.sdk

/**
 * Enumeration of possible rtc audio output status for room's participant
 */
@JvmInline
value class ERTCAudioOutputStatus(val value: Int) {
	/**
	 * Instances compare by their Int alone, so ERTCAudioOutputStatus(2) equals Failed.
	 */
	companion object {
		val Idle = ERTCAudioOutputStatus(value = 0)
		val Playing = ERTCAudioOutputStatus(value = 1)
		val Failed = ERTCAudioOutputStatus(value = 2)
	}
}
