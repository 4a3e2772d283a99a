/*
 * Maps a 32-byte native record holding a result code, a client value, a user id and a filename
 * pointer. Each field is read and written at its offset from the wrapped address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageWriteFileCallbackInfo(val address: Long) {
	/**
	 * Stored as a 4-byte int, converted through EosResult.fromValue on read and the value property
	 * on write. The next field starts at 8, so offsets 4 to 7 are unused.
	 */
	var resultCode: EosResult
		get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
		set(value) = RawMemory.putInt(address + 0L, value.value)

	var clientData: Long
		get() = RawMemory.getLong(address + 8L)
		set(value) = RawMemory.putLong(address + 8L, value)

	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 16L))
		set(value) = RawMemory.putLong(address + 16L, value.address)

	fun getFilename(arena: Arena): String? {
		val pointer = RawMemory.getLong(address + 24L)
		return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
	}

	fun setFilename(arena: Arena, value: String?) = RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())

	companion object {
		const val SIZE = 32L

		val NULL = PlayerDataStorageWriteFileCallbackInfo(0L)

		fun allocate(arena: Arena): PlayerDataStorageWriteFileCallbackInfo {
			val address = arena.allocate(SIZE).address()
			return PlayerDataStorageWriteFileCallbackInfo(address)
		}
	}
}
