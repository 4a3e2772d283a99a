/*
 * Wraps a 4-byte arena-allocated struct made of one int, which `allocate` fills with 1 before
 * returning it. The struct has no other fields to set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PGetRelayControlOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L

        val NULL = P2PGetRelayControlOptions(0L)

        fun allocate(arena: Arena): P2PGetRelayControlOptions {
            val struct = P2PGetRelayControlOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
