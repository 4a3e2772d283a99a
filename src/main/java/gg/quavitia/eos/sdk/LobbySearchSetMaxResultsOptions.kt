/*
 * Views an 8-byte native struct by address with two ints: allocate sets the first to 1, and the
 * second holds the maximum result count.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySearchSetMaxResultsOptions(val address: Long) {
    var maxResults: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    override fun toString(): String {
        return "LobbySearchSetMaxResultsOptions(address=$address)"
    }

    companion object {
        const val SIZE = 8L
        val NULL = LobbySearchSetMaxResultsOptions(0L)

        fun allocate(arena: Arena): LobbySearchSetMaxResultsOptions {
            val struct = LobbySearchSetMaxResultsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
