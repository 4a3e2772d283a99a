package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Return structure for the callback of a leaderboard user scores query.
 */
@JvmInline
value class LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(val address: Long) {

    companion object {
        /**
         * 16 bytes: the result code int at offset 0, four bytes of padding, then clientData at 8.
         */
        const val SIZE: Long = 16L
        val NULL: LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo = LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(0L)

        /**
         * Nothing is written here, so the result code at offset 0 stays as the arena returned it.
         */
        fun allocate(arena: Arena): LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo {
            val struct = LeaderboardsOnQueryLeaderboardUserScoresCompleteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    /** An [EosResult] code for the operation. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(v) = RawMemory.putInt(address, v.value)

    /** The Client Data passed into the original request. */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(v) = RawMemory.putLong(address + 8, v)

}
