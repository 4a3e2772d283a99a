/*
 * Wraps a raw address as a 16-byte native struct whose offset-8 field points to a session name.
 * allocate reserves the block in an arena and writes 1 into the int at offset 0; NULL wraps
 * address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsDumpSessionStateOptions(val address: Long) {
    /**
     * A zero pointer yields null. Otherwise the segment is resized to the maximum length so the
     * string read is not limited by segment size.
     */
    fun getSessionName(arena: Arena): String? = RawMemory.getLong(address + 8).takeIf { it != 0L }?.let {
        MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setSessionName(arena: Arena, value: String?) {
        // Null stores a zero pointer. Otherwise the text is copied into the given arena, so the
        // pointer lives only as long as that arena.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        val NULL: SessionsDumpSessionStateOptions =
            SessionsDumpSessionStateOptions(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): SessionsDumpSessionStateOptions {
            val result =
                SessionsDumpSessionStateOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(result.address + 0, 1)
            return result
        }
    }
}
