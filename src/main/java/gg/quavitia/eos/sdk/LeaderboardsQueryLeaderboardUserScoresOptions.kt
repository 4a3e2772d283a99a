package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for a leaderboard user scores query.
 */
@JvmInline
value class LeaderboardsQueryLeaderboardUserScoresOptions(val address: Long) {

    companion object {
        /**
         * 64 bytes: version at 0; userIds pointer 8, count 16, statInfo pointer 24, count 32,
         * startTime 40, endTime 48, local user 56. Each int count is padded to 8 bytes.
         */
        const val SIZE: Long = 64L
        val NULL: LeaderboardsQueryLeaderboardUserScoresOptions = LeaderboardsQueryLeaderboardUserScoresOptions(0L)

        fun allocate(arena: Arena): LeaderboardsQueryLeaderboardUserScoresOptions {
            val struct = LeaderboardsQueryLeaderboardUserScoresOptions(arena.allocate(SIZE).address())
            // Version 2 at offset 0. userIds and statInfo are bare addresses, so each count must
            // be set to the number of elements at its pointer.
            RawMemory.putInt(struct.address, 2) // API version
            return struct
        }
    }

    /** Pointer to an array of Product User IDs of the users to query scores for */
    var userIds: Long
        get() = RawMemory.getLong(address + 8)
        set(v) = RawMemory.putLong(address + 8, v)

    /** The array count of `userIds` */
    var userIdsCount: Int
        get() = RawMemory.getInt(address + 16)
        set(v) = RawMemory.putInt(address + 16, v)

    /** Pointer to an array of stats to query scores for */
    var statInfo: LeaderboardsUserScoresQueryStatInfo
        get() = LeaderboardsUserScoresQueryStatInfo(RawMemory.getLong(address + 24))
        set(v) = RawMemory.putLong(address + 24, v.address)

    /** The array count of `statInfo` */
    var statInfoCount: Int
        get() = RawMemory.getInt(address + 32)
        set(v) = RawMemory.putInt(address + 32, v)

    /** Start time filter. */
    var startTime: Long
        get() = RawMemory.getLong(address + 40)
        set(v) = RawMemory.putLong(address + 40, v)

    /** End time filter. */
    var endTime: Long
        get() = RawMemory.getLong(address + 48)
        set(v) = RawMemory.putLong(address + 48, v)

    /** Local user ID. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 56))
        set(v) = RawMemory.putLong(address + 56, v.address)

}
