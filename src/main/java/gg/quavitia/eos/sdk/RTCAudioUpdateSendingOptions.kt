/*
 * Wraps a 32-byte native options record with a local user id at 8, a room-name pointer at 16 and
 * an audio status int at 24. The constructor is private, so instances come only from allocate or
 * the zero-address NULL sentinel.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateSendingOptions private constructor(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 16)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        // Null writes a 0 pointer.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var audioStatus: ERTCAudioStatus
        get() = ERTCAudioStatus(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)

    companion object {
        const val SIZE = 32L

        val NULL: RTCAudioUpdateSendingOptions = RTCAudioUpdateSendingOptions(0L)

        fun allocate(arena: Arena): RTCAudioUpdateSendingOptions {
            val struct = RTCAudioUpdateSendingOptions(arena.allocate(SIZE).address())
            // Writes the int 1 at offset 0, which no property covers, before handing out the
            // record.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
