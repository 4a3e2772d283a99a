/*
 * Wraps a raw native address as a 4-byte options struct whose only written content is its leading
 * int; allocate obtains the bytes from the given arena and sets that int before returning the
 * wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsAddNotifySendSessionNativeInviteRequestedOptions(
    val address: Long
) {
    companion object {
        const val SIZE: Long = 4L
        val NULL = SessionsAddNotifySendSessionNativeInviteRequestedOptions(0L)

        fun allocate(arena: Arena): SessionsAddNotifySendSessionNativeInviteRequestedOptions {
            val struct = SessionsAddNotifySendSessionNativeInviteRequestedOptions(
                arena.allocate(SIZE).address()
            )
            // leading int field of the struct starts at 1
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
