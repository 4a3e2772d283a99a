/*
 * Gives in-place access to a 40-byte native options struct whose fields follow an int at offset 0
 * that allocate sets to 1. Setting audioEnabled stores an int flag at offset 32, and the room name
 * is held as a pointer to arena-copied text.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateReceivingOptions(val address: Long) {

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8))
        inline set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        // The pointer at offset 16 is followed with no length limit, reading up to the first NUL.
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setRoomName(arena: Arena, value: String?) {
        val ptr = if (value != null) arena.allocateFrom(value).address() else 0L
        RawMemory.putLong(address + 16, ptr)
    }

    var participantId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 24))
        inline set(value) = RawMemory.putLong(address + 24, value.address)

    var audioEnabled: Boolean
        inline get() = RawMemory.getInt(address + 32) != 0
        inline set(value) = RawMemory.putInt(address + 32, if (value) 1 else 0)

    override fun toString(): String {
        return "RTCAudioUpdateReceivingOptions(address=$address)"
    }

    companion object {
        /**
         * The int flag ends at 36; padding to 40 keeps the size a multiple of 8.
         */
        const val SIZE: Long = 40

        val NULL = RTCAudioUpdateReceivingOptions(0L)

        fun allocate(arena: Arena): RTCAudioUpdateReceivingOptions {
            val struct = RTCAudioUpdateReceivingOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
