/*
 * Maps a leaderboard definitions query options struct onto a raw native address and reads and
 * writes each field at a fixed byte offset. Use allocate to build one, because it writes API
 * version 2 at offset 0 before any field is set. The start time sits at offset 8, the end time at
 * 16 and the local user's handle address at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for a leaderboard definitions query.
 */
@JvmInline
value class LeaderboardsQueryLeaderboardDefinitionsOptions(val address: Long) {

    companion object {
        /**
         * 32 bytes holds the int version padded to 8 bytes, then three 8-byte fields ending at
         * offset 32.
         */
        const val SIZE: Long = 32L
        val NULL: LeaderboardsQueryLeaderboardDefinitionsOptions = LeaderboardsQueryLeaderboardDefinitionsOptions(0L)

        fun allocate(arena: Arena): LeaderboardsQueryLeaderboardDefinitionsOptions {
            val struct = LeaderboardsQueryLeaderboardDefinitionsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2) // API version
            return struct
        }
    }

    /** Start time filter. */
    var startTime: Long
        get() = RawMemory.getLong(address + 8)
        set(v) = RawMemory.putLong(address + 8, v)

    /** End time filter. */
    var endTime: Long
        get() = RawMemory.getLong(address + 16)
        set(v) = RawMemory.putLong(address + 16, v)

    /** Product User ID of the local user. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(v) = RawMemory.putLong(address + 24, v.address)

}
