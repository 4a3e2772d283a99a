/*
 * Typed handle for a 4-byte native record with no accessors; allocate obtains the memory from an
 * arena and fills its single int with 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsAddNotifyBlockedUsersUpdateOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL = FriendsAddNotifyBlockedUsersUpdateOptions(0L)
        fun allocate(arena: Arena): FriendsAddNotifyBlockedUsersUpdateOptions =
            FriendsAddNotifyBlockedUsersUpdateOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
