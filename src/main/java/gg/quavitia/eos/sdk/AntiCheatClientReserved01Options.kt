/*
 * Describes a 4-byte struct that holds nothing but the API version int, which allocate sets to 1.
 * NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatClientReserved01Options(val address: Long) {

    companion object {
        const val SIZE = 4L
        val NULL = AntiCheatClientReserved01Options(0)

        fun allocate(arena: Arena): AntiCheatClientReserved01Options {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientReserved01Options(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
