/*
 * Wraps the address of a native 8-byte options record: allocate stores 1 at offset 0, and
 * sessionIndex reads and writes the int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchCopySearchResultByIndexOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionSearchCopySearchResultByIndexOptions {
            val struct = SessionSearchCopySearchResultByIndexOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionSearchCopySearchResultByIndexOptions = SessionSearchCopySearchResultByIndexOptions(0)
    }

    var sessionIndex
        get() = RawMemory.getInt(address + 4)
        set(value) {
            // No bounds check is made here, so an index below zero is written as given.
            RawMemory.putInt(address + 4, value)
        }

}
