/*
 * Typed view over a 32-byte native options record holding a local user id at offset 8, a room-name
 * pointer at 16 and a volume float at 24, with every read and write going straight to memory
 * through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateReceivingVolumeOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getRoomName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 16)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var volume: Float
        get() = RawMemory.getFloat(address + 24)
        set(value) = RawMemory.putFloat(address + 24, value)

    companion object {
        // The float at 24 ends at byte 28, which rounds up to 32.
        const val SIZE = 32L

        val NULL: RTCAudioUpdateReceivingVolumeOptions = RTCAudioUpdateReceivingVolumeOptions(0L)

        fun allocate(arena: Arena): RTCAudioUpdateReceivingVolumeOptions {
            val struct = RTCAudioUpdateReceivingVolumeOptions(arena.allocate(SIZE).address())
            // Fresh records get the int 1 at offset 0, a slot no property exposes; the callback
            // info types skip this step.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
