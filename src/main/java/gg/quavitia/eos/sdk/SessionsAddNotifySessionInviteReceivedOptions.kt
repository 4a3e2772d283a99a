/*
 * Names a 4-byte native options struct by its address alone; the only field touched is the leading
 * int, which allocate writes right after reserving the bytes in the caller's arena, and NULL
 * stands for address zero.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsAddNotifySessionInviteReceivedOptions(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 4L
        val NULL = SessionsAddNotifySessionInviteReceivedOptions(0L)

        fun allocate(arena: Arena): SessionsAddNotifySessionInviteReceivedOptions {
            val struct = SessionsAddNotifySessionInviteReceivedOptions(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
