/*
 * Holds the raw address of a native struct of 4 bytes: just one int, which `allocate` initialises
 * to 1 right after reserving the memory from the arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PGetPacketQueueInfoOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L

        val NULL = P2PGetPacketQueueInfoOptions(0L)

        fun allocate(arena: Arena): P2PGetPacketQueueInfoOptions {
            val struct = P2PGetPacketQueueInfoOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
