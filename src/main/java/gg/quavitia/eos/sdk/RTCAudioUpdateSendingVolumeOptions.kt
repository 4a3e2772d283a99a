/*
 * Treats a native address as a 32-byte options record and reads or writes its fields at fixed
 * offsets. allocate reserves the bytes in an arena and writes 1 at offset 0 before any field is
 * set. The setters then fill in the user id, the room-name pointer and the float volume.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateSendingVolumeOptions(val address: Long) {
	var localUserId: ProductUserId
		get() = ProductUserId(RawMemory.getLong(address + 8))
		set(value) = RawMemory.putLong(address + 8, value.address)

	inline fun getRoomName(arena: Arena): String? =
		RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

	/**
	 * A null value stores a zero pointer. Any other string is allocated in the arena, so that
	 * arena must stay open while this record is in use.
	 */
	inline fun setRoomName(arena: Arena, value: String?) =
		RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

	inline var volume: Float
		get() = RawMemory.getFloat(address + 24)
		set(value) = RawMemory.putFloat(address + 24, value)

	companion object {
		const val SIZE = 32L
		val NULL = RTCAudioUpdateSendingVolumeOptions(0L)

		fun allocate(arena: Arena): RTCAudioUpdateSendingVolumeOptions {
			val struct = RTCAudioUpdateSendingVolumeOptions(arena.allocate(SIZE).address())
			// API version field
			RawMemory.putInt(struct.address, 1)
			return struct
		}
	}
}
