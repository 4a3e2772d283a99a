/*
 * Views a 24-byte native options block by base address: allocate stores version 1 at offset 0,
 * then callers set the account id at offset 8 and the index at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class FriendsGetFriendAtIndexOptions(val address: Long) {

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.value)

	var index: Int
		get() = RawMemory.getInt(address + 16)
		set(value) = RawMemory.putInt(address + 16, value)

	companion object {
		// Offsets 4 to 7 and 20 to 23 are never written in this file.
		const val SIZE = 24L

		val NULL =
			FriendsGetFriendAtIndexOptions(
				0,
			)

		fun allocate(arena: Arena): FriendsGetFriendAtIndexOptions {
			val ret = FriendsGetFriendAtIndexOptions(arena.allocate(SIZE).address())
			// API version field
			RawMemory.putInt(ret.address + 0, 1)
			return ret
		}
	}
}
