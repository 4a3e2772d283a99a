/*
 * Maps a 48-byte native record that begins with a result code, followed by client data, local user
 * id, a room-name pointer, participant id and an enabled flag. Each field is read and written in
 * place at a fixed offset through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataUpdateReceivingCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    fun getRoomName(arena: Arena): String? {
        val bufferPtr = RawMemory.getLong(address + 24)
        return if (bufferPtr == 0L) null else MemorySegment.ofAddress(bufferPtr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        val bufferPtr = value?.let { arena.allocateFrom(it).address() } ?: 0L
        RawMemory.putLong(address + 24, bufferPtr)
    }

    var participantId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32))
        set(value) = RawMemory.putLong(address + 32, value.address)

    var dataEnabled: Boolean
        get() = RawMemory.getInt(address + 40) != 0
        set(value) = RawMemory.putInt(address + 40, if (value) 1 else 0)

    companion object {
        // The flag at 40 takes 4 bytes, and the record is padded to 48 to keep 8-byte alignment.
        const val SIZE: Long = 48L
        val NULL = RTCDataUpdateReceivingCallbackInfo(0L)

        fun allocate(arena: Arena): RTCDataUpdateReceivingCallbackInfo {
            return RTCDataUpdateReceivingCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
