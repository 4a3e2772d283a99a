/*
 * Gives typed, in-place access to a 48-byte native callback-info struct at fixed offsets from
 * address, and every read and write goes straight to native memory through RawMemory. allocate
 * only reserves the memory and sets no field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateParticipantVolumeCallbackInfo(val address: Long) {

    /**
     * Stored as a 4-byte int at offset 0; the next field starts at 8, leaving padding between
     * them.
     */
    var resultCode: EosResult
        inline get() = EosResult.fromValue(RawMemory.getInt(address))
        inline set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16))
        inline set(value) = RawMemory.putLong(address + 16, value.address)

    fun getRoomName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    /**
     * The string is copied into arena memory and only its address is stored, so it stays readable
     * only as long as that arena's memory does; null stores 0.
     */
    fun setRoomName(arena: Arena, value: String?) {
        val ptr = if (value != null) arena.allocateFrom(value).address() else 0L
        RawMemory.putLong(address + 24, ptr)
    }

    var participantId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 32))
        inline set(value) = RawMemory.putLong(address + 32, value.address)

    var volume: Float
        inline get() = RawMemory.getFloat(address + 40)
        inline set(value) = RawMemory.putFloat(address + 40, value)

    override fun toString(): String {
        return "RTCAudioUpdateParticipantVolumeCallbackInfo(address=$address)"
    }

    companion object {
        /**
         * Volume is a 4-byte float at 40, ending at 44, so the size rounds up to 48.
         */
        const val SIZE: Long = 48

        val NULL = RTCAudioUpdateParticipantVolumeCallbackInfo(0L)

        fun allocate(arena: Arena): RTCAudioUpdateParticipantVolumeCallbackInfo {
            val struct = RTCAudioUpdateParticipantVolumeCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
