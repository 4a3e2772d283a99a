/*
 * Holds the address of a 4-byte native options struct; allocate reserves SIZE bytes in the given
 * arena and writes the leading int there, which is all of the struct's content that is set from
 * Kotlin.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsAddNotifySessionInviteRejectedOptions(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 4L
        val NULL = SessionsAddNotifySessionInviteRejectedOptions(0L)

        fun allocate(arena: Arena): SessionsAddNotifySessionInviteRejectedOptions {
            val struct = SessionsAddNotifySessionInviteRejectedOptions(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
