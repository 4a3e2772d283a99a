package gg.quavitia.eos.sdk

/**
 * Enumeration of possible rtc room participant status (joined, left)
 */
@JvmInline
value class ERTCParticipantStatus(val value: Int) {
	/**
	 * Joined is 0, so a zero value reads as Joined rather than Left.
	 */
	companion object {
		val Joined = ERTCParticipantStatus(value = 0)
		val Left = ERTCParticipantStatus(value = 1)
	}
}
