/*
 * Views a 24-byte native callback record by base address: a result int at offset 0, a raw long at
 * 8 and an account id at 16; allocate writes no version field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class FriendsQueryFriendsCallbackInfo(val address: Long) {

	/**
	 * The int read here is mapped through EosResult.fromValue, and writing stores EosResult.value
	 * back.
	 */
	var resultCode: EosResult
		get() = EosResult.fromValue(RawMemory.getInt(address))
		set(value) = RawMemory.putInt(address, value.value)

	var clientData: Long
		get() = RawMemory.getLong(address + 8)
		set(value) = RawMemory.putLong(address + 8, value)

	var localUserId: EpicAccountId
		get() = EpicAccountId(RawMemory.getLong(address + 16))
		set(value) = RawMemory.putLong(address + 16, value.value)

	companion object {
		const val SIZE = 24L

		val NULL =
			FriendsQueryFriendsCallbackInfo(
				0,
			)

		fun allocate(arena: Arena): FriendsQueryFriendsCallbackInfo {
			val ret = FriendsQueryFriendsCallbackInfo(arena.allocate(SIZE).address())
			return ret
		}
	}
}
