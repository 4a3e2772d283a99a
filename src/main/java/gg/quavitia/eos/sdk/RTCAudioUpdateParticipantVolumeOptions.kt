/*
 * Gives in-place access to a 40-byte native options struct holding a user id, a room name pointer,
 * a participant id and a float volume at fixed offsets. allocate reserves it in an arena and
 * writes 1 into the int at offset 0, a field no accessor here exposes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateParticipantVolumeOptions(val address: Long) {

    var localUserId: ProductUserId
        /**
         * The id is kept as its raw handle; the getter wraps that long in a new ProductUserId.
         */
        inline get() = ProductUserId(RawMemory.getLong(address + 8))
        inline set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    /**
     * Null stores a zero pointer, which getRoomName reads back as null.
     */
    fun setRoomName(arena: Arena, value: String?) {
        val ptr = if (value != null) arena.allocateFrom(value).address() else 0L
        RawMemory.putLong(address + 16, ptr)
    }

    var participantId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 24))
        inline set(value) = RawMemory.putLong(address + 24, value.address)

    var volume: Float
        inline get() = RawMemory.getFloat(address + 32)
        inline set(value) = RawMemory.putFloat(address + 32, value)

    override fun toString(): String {
        return "RTCAudioUpdateParticipantVolumeOptions(address=$address)"
    }

    companion object {
        /**
         * Volume ends at 36, so the size is padded to 40, a multiple of 8.
         */
        const val SIZE: Long = 40

        val NULL = RTCAudioUpdateParticipantVolumeOptions(0L)

        fun allocate(arena: Arena): RTCAudioUpdateParticipantVolumeOptions {
            val struct = RTCAudioUpdateParticipantVolumeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
