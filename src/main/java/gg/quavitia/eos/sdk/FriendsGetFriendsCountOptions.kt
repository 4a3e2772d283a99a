/*
 * Views a 16-byte native options block by base address; allocate writes version 1 into the int at
 * offset 0, and localUserId reads and writes the 8-byte id stored at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Interface to EOS FriendsGetFriendsCountOptions.
 */
@JvmInline
value class FriendsGetFriendsCountOptions(val address: Long) {

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.value)

	companion object {
		const val SIZE = 16L

		// Base address 0, so accessor offsets are taken from zero.
		val NULL =
			FriendsGetFriendsCountOptions(
				0,
			)

		fun allocate(arena: Arena): FriendsGetFriendsCountOptions {
			val ret = FriendsGetFriendsCountOptions(arena.allocate(SIZE).address())
			// API version field
			RawMemory.putInt(ret.address + 0, 1)
			return ret
		}
	}
}
