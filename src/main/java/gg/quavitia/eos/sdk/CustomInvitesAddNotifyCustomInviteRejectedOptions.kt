/*
 * Holds the address of a 4-byte native struct; instances come only from allocate or NULL, since
 * the constructor is private.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesAddNotifyCustomInviteRejectedOptions private constructor(val address: Long) {

    companion object {
        const val SIZE: Long = 4

        val NULL: CustomInvitesAddNotifyCustomInviteRejectedOptions = CustomInvitesAddNotifyCustomInviteRejectedOptions(0L)

        /**
         * The struct's one int is written right after allocation, so callers get it ready without
         * setting anything.
         */
        fun allocate(arena: Arena): CustomInvitesAddNotifyCustomInviteRejectedOptions {
            val struct = CustomInvitesAddNotifyCustomInviteRejectedOptions(arena.allocate(SIZE).address())
            // Leading int field initialised to 1.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
