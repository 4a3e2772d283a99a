/*
 * Builds the 40-byte native options record for sending data. allocate reserves it in an arena and
 * stamps the version, and callers then fill in the user, room name, length and data pointer
 * through the offset-based accessors.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataSendDataOptions(val address: Long) {

    /**
     * Starts at 8 because offset 0 holds the 4-byte version int, followed by padding so this
     * 8-byte id is aligned.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val bufferPtr = RawMemory.getLong(address + 16)
        return if (bufferPtr == 0L) null else MemorySegment.ofAddress(bufferPtr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        val bufferPtr = value?.let { arena.allocateFrom(it).address() } ?: 0L
        RawMemory.putLong(address + 16, bufferPtr)
    }

    var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    /**
     * Raw address of the payload, with its byte count held separately in dataLengthBytes at 24.
     * The two are written independently, so callers must set both.
     */
    var data: Long
        get() = RawMemory.getLong(address + 32)
        set(value) = RawMemory.putLong(address + 32, value)

    companion object {
        const val SIZE: Long = 40L
        val NULL = RTCDataSendDataOptions(0L)

        fun allocate(arena: Arena): RTCDataSendDataOptions {
            val ptr = arena.allocate(SIZE)
            val s = RTCDataSendDataOptions(ptr.address())
            // version field at offset 0
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }
}
