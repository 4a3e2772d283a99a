package gg.quavitia.eos.sdk

/**
 * Enumeration of possible rtc audio input status for room's participant
 */
@JvmInline
value class ERTCAudioInputStatus(val value: Int) {
	/**
	 * Any Int can be wrapped, not only these five, so a when over the value needs an else branch.
	 */
	companion object {
		val Idle = ERTCAudioInputStatus(value = 0)
		val Recording = ERTCAudioInputStatus(value = 1)
		val RecordingSilent = ERTCAudioInputStatus(value = 2)
		val RecordingDisconnected = ERTCAudioInputStatus(value = 3)
		val Failed = ERTCAudioInputStatus(value = 4)
	}
}
