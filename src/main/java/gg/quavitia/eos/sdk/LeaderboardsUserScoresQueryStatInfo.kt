package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Struct containing information about a stat to include in a user scores query.
 */
@JvmInline
value class LeaderboardsUserScoresQueryStatInfo(val address: Long) {

    companion object {
        /**
         * 24 bytes: the version int at 0 padded to 8, the stat name pointer at 8 and the
         * aggregation int at 16.
         */
        const val SIZE: Long = 24L
        val NULL: LeaderboardsUserScoresQueryStatInfo = LeaderboardsUserScoresQueryStatInfo(0L)

        fun allocate(arena: Arena): LeaderboardsUserScoresQueryStatInfo {
            val struct = LeaderboardsUserScoresQueryStatInfo(arena.allocate(SIZE).address())
            // This struct carries version 1, while the query options above write version 2.
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }

    /** Name of the stat to retrieve scores for */
    fun getStatName(arena: Arena): String? {
        // A zero pointer yields null; otherwise the text is read up to its NUL terminator.
        val ptr = RawMemory.getLong(address + 8); return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    /**
     * The copied name lives in the given arena, so the struct must not be used after that arena
     * closes.
     */
    fun setStatName(arena: Arena, v: String?) { RawMemory.putLong(address + 8, if (v == null) 0L else arena.allocateFrom(v).address()) }

    /** The aggregation method to retrieve values for */
    var aggregation: ELeaderboardAggregation
        get() = ELeaderboardAggregation(RawMemory.getInt(address + 16))
        set(v) = RawMemory.putInt(address + 16, v.value)

}
