/*
 * Maps a 48-byte native record at a raw address, reading and writing each field in place at a
 * fixed byte offset through RawMemory, with no state kept on the Kotlin side. The room name is
 * stored as a pointer to a NUL-terminated string that setRoomName copies into the caller's arena,
 * so that pointer stays valid only while the arena is open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataDataReceivedCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val bufferPtr = RawMemory.getLong(address + 16)
        // A zero pointer yields null; otherwise the segment is widened to unbounded size so
        // getString can scan forward to the terminating NUL.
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
     * Four padding bytes follow the int at 24, so this 8-byte field sits aligned at 32.
     */
    var data: Long
        get() = RawMemory.getLong(address + 32)
        set(value) = RawMemory.putLong(address + 32, value)

    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 40))
        set(value) = RawMemory.putLong(address + 40, value.address)

    companion object {
        const val SIZE: Long = 48L
        val NULL = RTCDataDataReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): RTCDataDataReceivedCallbackInfo {
            return RTCDataDataReceivedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
