/*
 * Describes a native options record by its address and reads or writes each field in place through
 * RawMemory at a fixed offset. allocate takes the 32 bytes from an arena and stamps the leading
 * int. The name, the players pointer and its count can then be set in any order. The record and
 * any name string set into it stay valid only while their arenas are open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionsUnregisterPlayersOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 32L
        public val NULL: SessionsUnregisterPlayersOptions = SessionsUnregisterPlayersOptions(0L)

        public fun allocate(arena: Arena): SessionsUnregisterPlayersOptions {
            val struct = SessionsUnregisterPlayersOptions(arena.allocate(SIZE).address())
            // Fields sit at 0 (int), 8 and 16 (pointers) and 24 (int), so 24 + 4 rounds up to the
            // 32 bytes of SIZE.
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }

    public fun getSessionName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 8)
        // A zero pointer reads back as null. Otherwise the segment is widened to Long.MAX_VALUE so
        // getString can scan up to the terminating zero byte.
        return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setSessionName(arena: Arena, value: String?) {
        // The copy lives in the given arena, and once that arena closes this field points at freed
        // memory.
        val p = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 8, p)
    }

    /**
     * This holds a raw address of the array, and the count at offset 24 must match the number of
     * entries it points to.
     */
    public var playersToUnregister: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    public var playersToUnregisterCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    override fun toString(): String = "SessionsUnregisterPlayersOptions(address=$address)"
}
