/*
 * Typed accessors over a 40-byte native callback record laid out like the receiving-volume one:
 * result code, client data, local user id, room-name pointer and a float volume at offset 32, each
 * read or written at address plus its offset.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateSendingVolumeCallbackInfo(val address: Long) {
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
        val addr = RawMemory.getLong(address + 24)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        // A non-null name is copied into memory from arena and only that address is stored, so the
        // arena must stay open while the field is used.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var volume: Float
        get() = RawMemory.getFloat(address + 32)
        set(value) = RawMemory.putFloat(address + 32, value)

    companion object {
        // The float at 32 ends at byte 36, and 40 keeps the total a multiple of 8.
        const val SIZE = 40L

        val NULL: RTCAudioUpdateSendingVolumeCallbackInfo = RTCAudioUpdateSendingVolumeCallbackInfo(0L)

        fun allocate(arena: Arena): RTCAudioUpdateSendingVolumeCallbackInfo {
            return RTCAudioUpdateSendingVolumeCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
