/*
 * Wraps a 16-byte native options record holding one 8-byte account handle at byte 8; allocate
 * reserves it in the arena and writes 1 to its first int, leaving localUserId for the caller.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsGetBlockedUsersCountOptions(val address: Long) {
    /** Offset: 8UL */
    var localUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 8)); set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        const val SIZE: Long = 16
        val NULL = FriendsGetBlockedUsersCountOptions(0L)
        fun allocate(arena: Arena): FriendsGetBlockedUsersCountOptions =
            FriendsGetBlockedUsersCountOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
