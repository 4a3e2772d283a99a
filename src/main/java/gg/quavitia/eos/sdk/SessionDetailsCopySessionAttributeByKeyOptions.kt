/*
 * Builds the options record for copying a session attribute by key. allocate writes version 1 at
 * offset 0, and setAttrKey stores a pointer at 8 to a null-terminated copy of the key. getAttrKey
 * reverses this: it gives null for a zero pointer and otherwise the text up to the first zero
 * byte.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Layout: int at 0, four padding bytes, string pointer at 8; 16 bytes in all.
 */
@JvmInline
value class SessionDetailsCopySessionAttributeByKeyOptions(
    val address: Long,
) {

    /**
     * Each call builds a new String from native memory, so a key replaced through setAttrKey shows
     * up on the next read.
     */
    fun getAttrKey(arena: Arena): String? =
        RawMemory.getLong(this.address + 8).takeIf { it != 0L }?.let {
            // No length is stored, so the view is widened and read up to the terminating zero
            // byte.
            MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }

    fun setAttrKey(arena: Arena, value: String?) {
        // The copy lives in the arena, so the pointer is valid only while that arena is open; null
        // stores 0.
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE: Long = 16

        val NULL: SessionDetailsCopySessionAttributeByKeyOptions = SessionDetailsCopySessionAttributeByKeyOptions(0L)

        fun allocate(arena: Arena): SessionDetailsCopySessionAttributeByKeyOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionDetailsCopySessionAttributeByKeyOptions(segment.address())
            // Version 1 goes into the int at 0. Bytes 4 to 7 are padding, and the key pointer at 8
            // is left for setAttrKey.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
