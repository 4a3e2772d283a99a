/*
 * Gives typed access to a 32-byte native options record through its raw address, reading and
 * writing each field at a fixed offset on every access. The exposed fields start at offset 8. The
 * int at offset 0 is written only by allocate.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

import kotlin.jvm.JvmInline

@JvmInline
value class RTCDataUpdateSendingOptions(val address: Long) {
    private val localUserIdBase: Long
        get() = address + 8L
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(localUserIdBase))
        set(value) {
            RawMemory.putLong(localUserIdBase, value.address)
        }

    private val roomNameBase: Long
        get() = address + 16L
    fun getRoomName(arena: Arena): String? {
        val deref = RawMemory.getLong(roomNameBase)
        return if (deref == 0L) null else MemorySegment.ofAddress(deref).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setRoomName(arena: Arena, value: String?) {
        // Null writes a zero pointer. A string is copied into the arena, and the stored address
        // then depends on that arena staying open.
        RawMemory.putLong(roomNameBase, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    private val dataEnabledBase: Long
        get() = address + 24L
    var dataEnabled: Boolean
        get() = RawMemory.getInt(dataEnabledBase) != 0
        set(value) {
            RawMemory.putInt(dataEnabledBase, if (value) 1 else 0)
        }

    companion object {
        const val SIZE = 32L
        val NULL: RTCDataUpdateSendingOptions = RTCDataUpdateSendingOptions(0L)
        fun allocate(arena: Arena): RTCDataUpdateSendingOptions =
            RTCDataUpdateSendingOptions(arena.allocate(SIZE).apply {
                // Puts 1 into the int at offset 0 before the address is handed out. No accessor
                // here reads or changes it.
                RawMemory.putInt(address(), 1)
            }.address())
    }
}
