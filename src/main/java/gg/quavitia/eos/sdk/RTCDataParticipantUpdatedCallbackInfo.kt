/*
 * Maps a 40-byte native record at a raw address, giving typed access to each field by fixed byte
 * offset through RawMemory. Ids are wrapped as ProductUserId from the stored 8-byte value, and the
 * status int is wrapped as ERTCDataStatus.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataParticipantUpdatedCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val bufferPtr = RawMemory.getLong(address + 16)
        return if (bufferPtr == 0L) null else MemorySegment.ofAddress(bufferPtr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        // A null value stores a zero pointer, which getRoomName turns back into null.
        val bufferPtr = value?.let { arena.allocateFrom(it).address() } ?: 0L
        RawMemory.putLong(address + 16, bufferPtr)
    }

    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * The 4-byte int at 32 ends at 36, and SIZE rounds the record up to 40, a multiple of its
     * 8-byte alignment.
     */
    var dataStatus: ERTCDataStatus
        get() = ERTCDataStatus(RawMemory.getInt(address + 32))
        set(value) = RawMemory.putInt(address + 32, value.value)

    companion object {
        const val SIZE: Long = 40L
        // Wraps address zero and reserves no memory.
        val NULL = RTCDataParticipantUpdatedCallbackInfo(0L)

        fun allocate(arena: Arena): RTCDataParticipantUpdatedCallbackInfo {
            return RTCDataParticipantUpdatedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
