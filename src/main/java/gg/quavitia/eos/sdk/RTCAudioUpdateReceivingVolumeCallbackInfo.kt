/*
 * Maps a 40-byte native record at a raw address onto typed properties: result code, client data,
 * local user id, room-name pointer and volume. Every accessor adds a fixed offset to address and
 * goes through RawMemory, so the value class holds no state besides that address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateReceivingVolumeCallbackInfo(val address: Long) {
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
        // A stored pointer of zero means there is no room name and yields null.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        // Null writes 0; otherwise the string is copied into arena memory, so the arena must
        // outlive reads of this field.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var volume: Float
        get() = RawMemory.getFloat(address + 32)
        set(value) = RawMemory.putFloat(address + 32, value)

    companion object {
        const val SIZE = 40L

        val NULL: RTCAudioUpdateReceivingVolumeCallbackInfo = RTCAudioUpdateReceivingVolumeCallbackInfo(0L)

        fun allocate(arena: Arena): RTCAudioUpdateReceivingVolumeCallbackInfo {
            return RTCAudioUpdateReceivingVolumeCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
