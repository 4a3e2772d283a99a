/*
 * Wraps a native struct that is only 4 bytes long, with no fields beyond the int that `allocate`
 * sets to 1. `NULL` gives the address-0 form.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PGetPortRangeOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L

        val NULL = P2PGetPortRangeOptions(0L)

        fun allocate(arena: Arena): P2PGetPortRangeOptions {
            val struct = P2PGetPortRangeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
