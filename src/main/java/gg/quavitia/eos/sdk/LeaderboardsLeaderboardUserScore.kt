/*
 * Views a 24-byte native user score struct through its address: version 1 at offset 0 from
 * allocate, a user id handle at 8 and a score int at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsLeaderboardUserScore(val address: Long) {
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    var score: Int
        get() = RawMemory.getInt(address + 16)
        set(value) {
            RawMemory.putInt(address + 16, value)
        }

    companion object {
        val NULL: LeaderboardsLeaderboardUserScore = LeaderboardsLeaderboardUserScore(0L)
        /**
         * The score ends at byte 20, and the size of 24 rounds that up to a multiple of the 8-byte
         * handle field.
         */
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): LeaderboardsLeaderboardUserScore {
            val struct = LeaderboardsLeaderboardUserScore(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
