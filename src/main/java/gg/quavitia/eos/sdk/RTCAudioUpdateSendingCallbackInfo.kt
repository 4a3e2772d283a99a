/*
 * Reads and writes a 40-byte native callback record through its raw address: result code at 0,
 * client data at 8, local user id at 16, room-name pointer at 24 and audio status int at 32.
 * Nothing is copied into the JVM object; each get or set touches memory directly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUpdateSendingCallbackInfo(val address: Long) {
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
        // A stored pointer of 0 maps to null; otherwise the string at that address is returned.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var audioStatus: ERTCAudioStatus
        get() = ERTCAudioStatus(RawMemory.getInt(address + 32))
        set(value) = RawMemory.putInt(address + 32, value.value)

    companion object {
        const val SIZE = 40L

        val NULL: RTCAudioUpdateSendingCallbackInfo = RTCAudioUpdateSendingCallbackInfo(0L)

        fun allocate(arena: Arena): RTCAudioUpdateSendingCallbackInfo {
            return RTCAudioUpdateSendingCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
