/*
 * Wraps a 16-byte native options struct: allocate reserves it in an arena and writes the leading
 * int, and the session name sits at offset 8 as a string pointer that the two accessors convert to
 * and from a Kotlin String.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsCopyActiveSessionHandleOptions(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 16L
        val NULL = SessionsCopyActiveSessionHandleOptions(0L)

        fun allocate(arena: Arena): SessionsCopyActiveSessionHandleOptions {
            val struct = SessionsCopyActiveSessionHandleOptions(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
    fun getSessionName(arena: Arena): String? {
        return RawMemory.getLong(address + 8).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }
    /**
     * Null stores a zero pointer, which the getter reads back as null; otherwise the string is
     * written into arena memory and its address is stored.
     */
    fun setSessionName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
