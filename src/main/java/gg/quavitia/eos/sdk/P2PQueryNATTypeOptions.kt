/*
 * Allocates a 4-byte native options block whose only content is the version number 1, which
 * allocate stores as an int at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PQueryNATTypeOptions(val address: Long) {

    companion object {
        const val SIZE = 4L

        val NULL = P2PQueryNATTypeOptions(0L)

        fun allocate(arena: Arena): P2PQueryNATTypeOptions {
            val struct = P2PQueryNATTypeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
