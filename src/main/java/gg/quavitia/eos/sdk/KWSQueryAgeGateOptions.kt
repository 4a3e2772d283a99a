/*
 * Allocates a 4-byte native options struct. Its only content is the int that allocate writes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class KWSQueryAgeGateOptions(val address: Long) {
    public companion object {
        public const val SIZE: Long = 4

        public val NULL: KWSQueryAgeGateOptions = KWSQueryAgeGateOptions(0L)

        public fun allocate(arena: Arena): KWSQueryAgeGateOptions {
            val struct = KWSQueryAgeGateOptions(arena.allocate(SIZE).address())
            // Stores 1 as the struct's single int, which is its only content.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
