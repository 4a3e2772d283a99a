/*
 * Views a 24-byte native options block by base address, holding a version int at offset 0 that
 * allocate sets to 1, followed by two 8-byte account ids for the local and target users at offsets
 * 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Interface to EOS FriendsGetStatusOptions.
 */
@JvmInline
value class FriendsGetStatusOptions(val address: Long) {

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.value)

	var targetUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 16))
		set(value) = RawMemory.putLong(address + 16, value.value)

	companion object {
		const val SIZE = 24L

		val NULL =
			FriendsGetStatusOptions(
				0,
			)

		fun allocate(arena: Arena): FriendsGetStatusOptions {
			val ret = FriendsGetStatusOptions(arena.allocate(SIZE).address())
			// API version field
			RawMemory.putInt(ret.address + 0, 1)
			return ret
		}
	}
}
