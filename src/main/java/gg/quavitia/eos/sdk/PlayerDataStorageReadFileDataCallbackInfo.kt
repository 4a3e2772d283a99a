/*
 * Views a 48-byte native record through its raw address and holds no copy of its contents. Each
 * getter reads memory at a fixed byte offset and each setter writes there. The layout is
 * pointer-sized values at 0 and 8, a string pointer at 16, 4-byte ints at 24, 28 and 32, and a
 * pointer at 40.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageReadFileDataCallbackInfo(val address: Long) {
	var clientData: Long
		get() = RawMemory.getLong(address + 0L)
		set(value) = RawMemory.putLong(address + 0L, value)

	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 8L))
		set(value) = RawMemory.putLong(address + 8L, value.address)

	fun getFilename(arena: Arena): String? {
		val pointer = RawMemory.getLong(address + 16L)
		// A zero pointer maps to null. Otherwise the segment is widened to an unbounded length so
		// the text can be read up to its terminating zero byte.
		return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
	}

	fun setFilename(arena: Arena, value: String?) = RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())

	var totalFileSizeBytes: Int
		get() = RawMemory.getInt(address + 24L)
		set(value) = RawMemory.putInt(address + 24L, value)

	/**
	 * Stored as a 4-byte int: the setter writes 1 or 0, and the getter treats any nonzero value as
	 * true.
	 */
	var isLastChunk: Boolean
		get() = RawMemory.getInt(address + 28L) != 0
		set(value) = RawMemory.putInt(address + 28L, if (value) 1 else 0)

	var dataChunkLengthBytes: Int
		get() = RawMemory.getInt(address + 32L)
		set(value) = RawMemory.putInt(address + 32L, value)

	var dataChunk: Long
		get() = RawMemory.getLong(address + 40L)
		set(value) = RawMemory.putLong(address + 40L, value)

	companion object {
		const val SIZE = 48L

		val NULL = PlayerDataStorageReadFileDataCallbackInfo(0L)

		fun allocate(arena: Arena): PlayerDataStorageReadFileDataCallbackInfo {
			val address = arena.allocate(SIZE).address()
			return PlayerDataStorageReadFileDataCallbackInfo(address)
		}
	}
}
