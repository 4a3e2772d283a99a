/*
 * Wraps a 24-byte native options record whose two 8-byte account handles sit at bytes 8 and 16;
 * allocate reserves it in the arena and sets its first int to 1, leaving both handles for the
 * caller to set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsAcceptInviteOptions(val address: Long) {
    /** Offset: 8UL */
    var localUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 8)); set(value) = RawMemory.putLong(address + 8, value.address)
    /** Offset: 16UL */
    var targetUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 16)); set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        const val SIZE: Long = 24
        val NULL = FriendsAcceptInviteOptions(0L)
        fun allocate(arena: Arena): FriendsAcceptInviteOptions =
            FriendsAcceptInviteOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
