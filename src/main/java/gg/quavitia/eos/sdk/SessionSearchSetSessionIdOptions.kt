/*
 * Wraps a 16-byte native struct. allocate writes 1 at offset 0, and the session id is kept as a
 * string pointer at offset 8; that 8-byte pointer fills SIZE exactly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionSearchSetSessionIdOptions(
    val address: Long,
) {

    /**
     * A 0 pointer yields null; otherwise the string is read from the stored address.
     */
    fun getSessionId(arena: Arena): String? =
        RawMemory.getLong(this.address + 8).takeIf { it != 0L }?.let {
            MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }

    /**
     * A null value stores 0. A non-null value is copied into the arena, which must stay open as
     * long as the pointer is used.
     */
    fun setSessionId(arena: Arena, value: String?) {
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE: Long = 16

        val NULL: SessionSearchSetSessionIdOptions = SessionSearchSetSessionIdOptions(0L)

        fun allocate(arena: Arena): SessionSearchSetSessionIdOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchSetSessionIdOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
