/*
 * Maps a 40-byte native struct with no padding. The result code is at 0 and clientData at 8,
 * followed by pointers to the room-name and client-base-URL strings at 16 and 24, then queryId at
 * 32 and tokenCount at 36. Both strings follow the same rule: a zero pointer means null, and the
 * setters store the address of a copy made in the given arena. allocate leaves the memory as the
 * arena returned it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminQueryJoinRoomTokenCompleteCallbackInfo(
    val address: Long
) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    fun getRoomName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 16L)
        // Widening to Long.MAX_VALUE lets getString read without a fixed length until it reaches
        // the NUL byte.
        return if (p == 0L) null
        else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getClientBaseUrl(arena: Arena): String? {
        val p = RawMemory.getLong(address + 24L)
        return if (p == 0L) null
        else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setClientBaseUrl(arena: Arena, value: String?) {
        // Setting a new URL replaces only the stored pointer; the earlier copy stays where it was
        // allocated.
        RawMemory.putLong(address + 24L, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    var queryId: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) = RawMemory.putInt(address + 32L, value)
    /**
     * The four bytes from 36 end exactly at SIZE, 40.
     */
    var tokenCount: Int
        get() = RawMemory.getInt(address + 36L)
        set(value) = RawMemory.putInt(address + 36L, value)

    companion object {
        val NULL = RTCAdminQueryJoinRoomTokenCompleteCallbackInfo(0L)
        const val SIZE: Long = 40L

        fun allocate(arena: Arena): RTCAdminQueryJoinRoomTokenCompleteCallbackInfo {
            val s = RTCAdminQueryJoinRoomTokenCompleteCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }
}
