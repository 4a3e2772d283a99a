/*
 * Creates the 48-byte options record for writing, with the same layout as the read options: a
 * version int at 0, the user id at 8, the filename pointer at 16, a chunk length int at 24, and
 * pointer-sized values at 32 and 40.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageWriteFileOptions(val address: Long) {
	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 8L))
		set(value) = RawMemory.putLong(address + 8L, value.address)

	fun getFilename(arena: Arena): String? {
		val pointer = RawMemory.getLong(address + 16L)
		return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
	}

	fun setFilename(arena: Arena, value: String?) = RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())

	var chunkLengthBytes: Int
		get() = RawMemory.getInt(address + 24L)
		set(value) = RawMemory.putInt(address + 24L, value)

	var writeFileDataCallback: Long
		get() = RawMemory.getLong(address + 32L)
		set(value) = RawMemory.putLong(address + 32L, value)

	var fileTransferProgressCallback: Long
		get() = RawMemory.getLong(address + 40L)
		set(value) = RawMemory.putLong(address + 40L, value)

	companion object {
		const val SIZE = 48L

		val NULL = PlayerDataStorageWriteFileOptions(0L)

		fun allocate(arena: Arena): PlayerDataStorageWriteFileOptions {
			val address = arena.allocate(SIZE).address()
			val options = PlayerDataStorageWriteFileOptions(address)
			// API version field at offset 0
			RawMemory.putInt(options.address, 2)
			return options
		}
	}
}
