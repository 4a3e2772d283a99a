/*
 * Refers to a 4-byte native struct through its address; the private constructor means callers
 * obtain instances through allocate or the zero-address NULL.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions private constructor(val address: Long) {

    companion object {
        const val SIZE: Long = 4

        val NULL: CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions = CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions(0L)

        /**
         * Takes SIZE bytes from the arena and writes the single int field before handing back the
         * wrapper, so the struct is never returned unset.
         */
        fun allocate(arena: Arena): CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions {
            val struct = CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions(arena.allocate(SIZE).address())
            // Leading int field initialised to 1.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
