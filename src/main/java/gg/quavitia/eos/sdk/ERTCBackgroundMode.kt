package gg.quavitia.eos.sdk

/**
 * Whether rtc rooms are left or kept alive in the background
 */
@JvmInline
value class ERTCBackgroundMode(val value: Int) {
	/**
	 * Only two modes are named, but any other Int still constructs without error.
	 */
	companion object {
		val LeaveRooms = ERTCBackgroundMode(value = 0)
		val KeepRoomsAlive = ERTCBackgroundMode(value = 1)
	}
}
