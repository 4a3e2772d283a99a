/*
 * Gives a typed view over a 4-byte native options struct at a raw address; allocate takes those
 * bytes from the supplied arena and writes the leading int, while NULL wraps address zero without
 * allocating.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsAddNotifySessionInviteAcceptedOptions(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 4L
        val NULL = SessionsAddNotifySessionInviteAcceptedOptions(0L)

        fun allocate(arena: Arena): SessionsAddNotifySessionInviteAcceptedOptions {
            val struct = SessionsAddNotifySessionInviteAcceptedOptions(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
