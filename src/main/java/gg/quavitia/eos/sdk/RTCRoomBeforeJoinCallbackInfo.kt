/*
 * Wraps a raw address as a 24-byte native struct whose fields are read and written in place
 * through RawMemory, with nothing copied to the JVM side. It holds three 8-byte slots: client data
 * at 0, the local user handle at 8 and a pointer to the room name at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCRoomBeforeJoinCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 24L
        val NULL: RTCRoomBeforeJoinCallbackInfo = RTCRoomBeforeJoinCallbackInfo(0L)

        fun allocate(arena: Arena): RTCRoomBeforeJoinCallbackInfo {
            val struct = RTCRoomBeforeJoinCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * A zero pointer gives null; otherwise reinterpret lifts the size bound so the string can be
     * read from memory the view did not allocate.
     */
    fun getRoomName(arena: Arena): String? =
        RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setRoomName(arena: Arena, value: String?) {
        // The string is copied into arena memory and only its address is stored, so the arena must
        // stay open while native code reads the struct; null stores 0.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
