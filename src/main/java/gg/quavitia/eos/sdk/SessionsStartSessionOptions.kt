/*
 * Views a 16-byte native options struct: an int at offset 0 and a session name string pointer at
 * 8, with offsets 4 to 7 unused.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsStartSessionOptions(val address: Long) {
    fun getSessionName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8L)
        return if (ptr != 0L) {
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setSessionName(arena: Arena, value: String?) {
        // The name copy lives in the arena, so hand the struct on only while that arena is open.
        RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 16L
        val NULL = SessionsStartSessionOptions(0L)

        fun allocate(arena: Arena): SessionsStartSessionOptions {
            val mem = arena.allocate(SIZE)
            val s = SessionsStartSessionOptions(mem.address())
            // leading int field is preset to 1
            RawMemory.putInt(s.address + 0L, 1)
            return s
        }
    }
}
