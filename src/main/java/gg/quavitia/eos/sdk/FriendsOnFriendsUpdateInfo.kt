/*
 * Views a 32-byte native update record by base address: a raw long at 0, local and target account
 * ids at 8 and 16, and previous and current status ints at 24 and 28. allocate writes no version
 * field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class FriendsOnFriendsUpdateInfo(val address: Long) {

	var clientData: Long
		get() = RawMemory.getLong(address)
		set(value) = RawMemory.putLong(address, value)

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.value)

	var targetUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 16))
		set(value) = RawMemory.putLong(address + 16, value.value)

	var previousStatus: EFriendsStatus
		get() = EFriendsStatus(RawMemory.getInt(address + 24))
		set(value) = RawMemory.putInt(address + 24, value.value)

	/**
	 * Offset 28 plus four bytes ends at 32, so this field closes the record at SIZE.
	 */
	var currentStatus: EFriendsStatus
		get() = EFriendsStatus(RawMemory.getInt(address + 28))
		set(value) = RawMemory.putInt(address + 28, value.value)

	companion object {
		const val SIZE = 32L

		val NULL =
			FriendsOnFriendsUpdateInfo(
				0,
			)

		fun allocate(arena: Arena): FriendsOnFriendsUpdateInfo {
			val ret = FriendsOnFriendsUpdateInfo(arena.allocate(SIZE).address())
			return ret
		}
	}
}
