/*
 * Gives typed, in-place access to a 48-byte native callback-info struct. Its layout matches the
 * volume callback info up to offset 40, where an int flag takes the place of the float. allocate
 * reserves the memory but writes no field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateReceivingCallbackInfo(val address: Long) {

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
     * Copies value into the arena and stores only its address at offset 24, so the text outlives
     * the call only while the arena's memory does.
     */
    fun setRoomName(arena: Arena, value: String?) {
        val ptr = if (value != null) arena.allocateFrom(value).address() else 0L
        RawMemory.putLong(address + 24, ptr)
    }

    var participantId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 32))
        inline set(value) = RawMemory.putLong(address + 32, value.address)

    var audioEnabled: Boolean
        /**
         * Any nonzero int reads as true; the setter writes exactly 1 or 0.
         */
        inline get() = RawMemory.getInt(address + 40) != 0
        inline set(value) = RawMemory.putInt(address + 40, if (value) 1 else 0)

    override fun toString(): String {
        // Prints only the address, so it reads no native memory.
        return "RTCAudioUpdateReceivingCallbackInfo(address=$address)"
    }

    companion object {
        const val SIZE: Long = 48

        val NULL = RTCAudioUpdateReceivingCallbackInfo(0L)

        fun allocate(arena: Arena): RTCAudioUpdateReceivingCallbackInfo {
            val struct = RTCAudioUpdateReceivingCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
