/*
 * Maps a 32-byte native record that uses the same offsets as the read-data record up to the
 * filename pointer at 16, followed by a single 4-byte buffer length at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageWriteFileDataCallbackInfo(val address: Long) {
	var clientData: Long
		get() = RawMemory.getLong(address + 0L)
		set(value) = RawMemory.putLong(address + 0L, value)

	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 8L))
		set(value) = RawMemory.putLong(address + 8L, value.address)

	fun getFilename(arena: Arena): String? {
		val pointer = RawMemory.getLong(address + 16L)
		return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
	}

	fun setFilename(arena: Arena, value: String?) = RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())

	var dataBufferLengthBytes: Int
		get() = RawMemory.getInt(address + 24L)
		set(value) = RawMemory.putInt(address + 24L, value)

	companion object {
		// The int at 24 ends at 28, so offsets 28 to 31 are part of the block but no accessor
		// touches them.
		const val SIZE = 32L

		// Wraps address zero, standing for a null record pointer. It is not a usable record.
		val NULL = PlayerDataStorageWriteFileDataCallbackInfo(0L)

		fun allocate(arena: Arena): PlayerDataStorageWriteFileDataCallbackInfo {
			val address = arena.allocate(SIZE).address()
			return PlayerDataStorageWriteFileDataCallbackInfo(address)
		}
	}
}
