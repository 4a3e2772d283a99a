/*
 * Maps a 16-byte native struct at a raw address, exposing a session-name pointer at offset 8.
 * allocate takes the block from an arena and writes 1 into the int at offset 0 before returning.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsEndSessionOptions(val address: Long) {
    /**
     * Returns null for a zero pointer, otherwise reads the string at that address with no segment
     * length limit.
     */
    fun getSessionName(arena: Arena): String? = RawMemory.getLong(address + 8).takeIf { it != 0L }?.let {
        MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setSessionName(arena: Arena, value: String?) {
        // The copied string belongs to the arena passed in, so the struct must not be used after
        // that arena closes.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        val NULL: SessionsEndSessionOptions = SessionsEndSessionOptions(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): SessionsEndSessionOptions {
            val result = SessionsEndSessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(result.address + 0, 1)
            return result
        }
    }
}
