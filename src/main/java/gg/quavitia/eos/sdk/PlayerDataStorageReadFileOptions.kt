/*
 * Creates a 48-byte native options record in arena memory and exposes its fields as typed
 * accessors at fixed offsets, with the address as the only state. No accessor covers the int at
 * offset 0, so records meant for use should come from allocate, which writes it. Offsets 4 to 7
 * are never touched.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageReadFileOptions(val address: Long) {
	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 8L))
		set(value) = RawMemory.putLong(address + 8L, value.address)

	fun getFilename(arena: Arena): String? {
		val pointer = RawMemory.getLong(address + 16L)
		return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
	}

	/**
	 * The string is copied into the arena and its address is stored, so the pointer stays valid
	 * only as long as that arena does. Null stores a zero pointer.
	 */
	fun setFilename(arena: Arena, value: String?) = RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())

	var readChunkLengthBytes: Int
		get() = RawMemory.getInt(address + 24L)
		set(value) = RawMemory.putInt(address + 24L, value)

	var readFileDataCallback: Long
		get() = RawMemory.getLong(address + 32L)
		set(value) = RawMemory.putLong(address + 32L, value)

	var fileTransferProgressCallback: Long
		get() = RawMemory.getLong(address + 40L)
		set(value) = RawMemory.putLong(address + 40L, value)

	companion object {
		const val SIZE = 48L

		val NULL = PlayerDataStorageReadFileOptions(0L)

		fun allocate(arena: Arena): PlayerDataStorageReadFileOptions {
			val address = arena.allocate(SIZE).address()
			val options = PlayerDataStorageReadFileOptions(address)
			// API version field at offset 0
			RawMemory.putInt(options.address, 2)
			return options
		}
	}
}
