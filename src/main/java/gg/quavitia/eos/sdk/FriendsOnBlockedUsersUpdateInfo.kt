/*
 * Views a 32-byte native update record by base address, reading fields at fixed offsets: a raw
 * long at 0, two account ids at 8 and 16, and an int flag at 24. Unlike the options types,
 * allocate writes no version field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class FriendsOnBlockedUsersUpdateInfo(val address: Long) {

	var clientData: Long
		get() = RawMemory.getLong(address)
		set(value) = RawMemory.putLong(address, value)

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.value)

	var targetUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 16))
		set(value) = RawMemory.putLong(address + 16, value.value)

	/**
	 * Any nonzero int reads as true; writing stores 1 or 0.
	 */
	var blocked: Boolean
		get() = RawMemory.getInt(address + 24) != 0
		set(value) = RawMemory.putInt(address + 24, if (value) 1 else 0)

	companion object {
		const val SIZE = 32L

		val NULL =
			FriendsOnBlockedUsersUpdateInfo(
				0,
			)

		fun allocate(arena: Arena): FriendsOnBlockedUsersUpdateInfo {
			val ret = FriendsOnBlockedUsersUpdateInfo(arena.allocate(SIZE).address())
			return ret
		}
	}
}
