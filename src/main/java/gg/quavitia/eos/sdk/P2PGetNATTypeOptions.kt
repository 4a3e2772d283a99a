/*
 * Wraps a 4-byte native struct that holds only its leading int. `allocate` writes 1 into that int,
 * and `NULL` stands for address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PGetNATTypeOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L

        val NULL = P2PGetNATTypeOptions(0L)

        fun allocate(arena: Arena): P2PGetNATTypeOptions {
            val struct = P2PGetNATTypeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
