/*
 * Maps a leaderboard ranks query options struct onto a raw native address, and allocate writes API
 * version 2 at offset 0. The leaderboard ID is stored at offset 8 as a pointer to a string that
 * lives in the caller's arena, so that arena must stay open while native code reads the struct.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for a leaderboard ranks query.
 */
@JvmInline
value class LeaderboardsQueryLeaderboardRanksOptions(val address: Long) {

    companion object {
        const val SIZE: Long = 24L
        val NULL: LeaderboardsQueryLeaderboardRanksOptions = LeaderboardsQueryLeaderboardRanksOptions(0L)

        fun allocate(arena: Arena): LeaderboardsQueryLeaderboardRanksOptions {
            val struct = LeaderboardsQueryLeaderboardRanksOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2) // API version
            return struct
        }
    }

    /** Name of the leaderboard to query rankings for */
    fun getLeaderboardId(arena: Arena): String? {
        // A zero pointer gives null; reinterpreting to Long.MAX_VALUE removes the bound so
        // getString reads up to the terminator.
        val ptr = RawMemory.getLong(address + 8); return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    /**
     * Null stores a zero pointer, and each other call copies the string into arena again.
     */
    fun setLeaderboardId(arena: Arena, v: String?) { RawMemory.putLong(address + 8, if (v == null) 0L else arena.allocateFrom(v).address()) }

    /** The Product User ID of the local player */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(v) = RawMemory.putLong(address + 16, v.address)

}
