/*
 * Wraps the address of a four-byte native options block; allocate reserves SIZE bytes in the given
 * arena and writes the integer 1 into them, so the block stays valid only while that arena is
 * open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesDisableRequestToJoinOptions(val address: Long) {
    companion object {
        
        val NULL: CustomInvitesDisableRequestToJoinOptions = CustomInvitesDisableRequestToJoinOptions(0L)
        
        const val SIZE = 4L

                fun allocate(arena: Arena): CustomInvitesDisableRequestToJoinOptions {
            val struct = arena.allocate(SIZE)
            RawMemory.putInt(struct.address(),
                1
            )
            return CustomInvitesDisableRequestToJoinOptions(struct.address())
        }
    }
}
