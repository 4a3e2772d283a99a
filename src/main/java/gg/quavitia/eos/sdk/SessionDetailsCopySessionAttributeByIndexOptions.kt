/*
 * Builds the options record for copying one session attribute by position. It is an 8-byte block
 * with version 1 at offset 0 and the index at 4. Both are 4-byte ints, so no padding is needed
 * between them.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionDetailsCopySessionAttributeByIndexOptions(val address: Long) {
    companion object {
        /**
         * The leading int is at 0 and the index is at 4.
         */
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionDetailsCopySessionAttributeByIndexOptions {
            val struct = SessionDetailsCopySessionAttributeByIndexOptions(arena.allocate(SIZE).address())
            // Writes version 1 into the int at 0. attrIndex stays unset until the caller writes
            // it.
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionDetailsCopySessionAttributeByIndexOptions = SessionDetailsCopySessionAttributeByIndexOptions(0)
    }

    /**
     * Written as-is, with no check against the attribute count or for negatives.
     */
    var attrIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

}
