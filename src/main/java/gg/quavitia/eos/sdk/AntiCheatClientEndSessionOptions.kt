/*
 * Wraps the address of an end-session options record that holds only a version; allocate reserves
 * four bytes in an arena and writes 1 there.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for ending an anti-cheat client session */
@JvmInline
value class AntiCheatClientEndSessionOptions(val address: Long) {
    companion object {
        /**
         * Matches the single int that allocate writes.
         */
        const val SIZE = 4L
        val NULL = AntiCheatClientEndSessionOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientEndSessionOptions {
            val struct = AntiCheatClientEndSessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
