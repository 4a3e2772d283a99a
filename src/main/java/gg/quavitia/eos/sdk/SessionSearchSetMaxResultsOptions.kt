/*
 * Wraps an 8-byte native struct at a raw address. allocate sets the int at offset 0 to 1, and
 * maxSearchResults sits in the int at offset 4, filling bytes 4 to 7.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchSetMaxResultsOptions(
    val address: Long,
) {

    /**
     * The value is written exactly as given; no range check is made here.
     */
    var maxSearchResults: Int
        get() = RawMemory.getInt(this.address + 4)
        set(value) {
            RawMemory.putInt(this.address + 4, value)
        }

    companion object {
        const val SIZE: Long = 8

        val NULL: SessionSearchSetMaxResultsOptions = SessionSearchSetMaxResultsOptions(0L)

        fun allocate(arena: Arena): SessionSearchSetMaxResultsOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchSetMaxResultsOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
