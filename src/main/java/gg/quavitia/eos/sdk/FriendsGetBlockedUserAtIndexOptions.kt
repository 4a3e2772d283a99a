/*
 * Wraps a 24-byte native options record: allocate stores the int 1 at byte 0, with an 8-byte
 * account handle at byte 8 and an int index at byte 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsGetBlockedUserAtIndexOptions(val address: Long) {
    /** Offset: 8UL */
    var localUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 8)); set(value) = RawMemory.putLong(address + 8, value.address)
    /** Offset: 16UL */
    var index: Int get() = RawMemory.getInt(address + 16); set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        // The index ends at byte 20, since 16 plus 4 is 20, so no property touches bytes 20 to 23.
        const val SIZE: Long = 24
        val NULL = FriendsGetBlockedUserAtIndexOptions(0L)
        fun allocate(arena: Arena): FriendsGetBlockedUserAtIndexOptions =
            FriendsGetBlockedUserAtIndexOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
