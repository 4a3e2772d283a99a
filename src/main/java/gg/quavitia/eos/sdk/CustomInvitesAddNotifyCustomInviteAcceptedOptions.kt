/*
 * Wraps a 4-byte options record that holds nothing but its leading int, so creating it through
 * allocate, which stores 1 there, is all the setup it gets.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesAddNotifyCustomInviteAcceptedOptions private constructor(val address: Long) {


    companion object {
        const val SIZE: Long = 4

        fun allocate(arena: Arena): CustomInvitesAddNotifyCustomInviteAcceptedOptions {
            val ptr = CustomInvitesAddNotifyCustomInviteAcceptedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ptr.address, 1)
            return ptr
        }

        val NULL: CustomInvitesAddNotifyCustomInviteAcceptedOptions = CustomInvitesAddNotifyCustomInviteAcceptedOptions(0L)
    }

}
