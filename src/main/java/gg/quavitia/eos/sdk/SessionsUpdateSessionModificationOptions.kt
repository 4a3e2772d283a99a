/*
 * Wraps a 16-byte native options record whose only settable field is a string pointer at offset 8.
 * allocate reserves the memory from an arena and writes 1 into the leading int. Strings go in as
 * arena-owned copies and come back out by scanning to a zero byte.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionsUpdateSessionModificationOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 16L
        public val NULL: SessionsUpdateSessionModificationOptions = SessionsUpdateSessionModificationOptions(0L)

        public fun allocate(arena: Arena): SessionsUpdateSessionModificationOptions {
            val struct = SessionsUpdateSessionModificationOptions(arena.allocate(SIZE).address())
            // The int at offset 0 is set here once so that callers never have to write it.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    public fun getSessionName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 8)
        // A zero pointer is read back as null.
        return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setSessionName(arena: Arena, value: String?) {
        // The pointer stays valid only while the passed arena is open.
        val p = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 8, p)
    }

    override fun toString(): String = "SessionsUpdateSessionModificationOptions(address=$address)"
}
