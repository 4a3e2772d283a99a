/*
 * Wraps a 4-byte native struct at a raw address. allocate takes SIZE bytes from the arena and
 * writes 1 into its only int, at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsAddNotifyJoinSessionAcceptedOptions(
    val address: Long,
) {

    companion object {
        const val SIZE: Long = 4

        /**
         * Wraps address 0 instead of allocating.
         */
        val NULL: SessionsAddNotifyJoinSessionAcceptedOptions = SessionsAddNotifyJoinSessionAcceptedOptions(0L)

        fun allocate(arena: Arena): SessionsAddNotifyJoinSessionAcceptedOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionsAddNotifyJoinSessionAcceptedOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
