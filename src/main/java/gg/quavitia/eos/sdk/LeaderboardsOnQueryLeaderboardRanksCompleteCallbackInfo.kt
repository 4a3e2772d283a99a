package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Return structure for the callback of a leaderboard ranks query.
 */
@JvmInline
value class LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(val address: Long) {

    companion object {
        /**
         * 24 bytes: the result code int at 0, four bytes of padding, clientData at 8 and the
         * leaderboard id pointer at 16. Unlike the options structs, no API version is written.
         */
        const val SIZE: Long = 24L
        val NULL: LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo = LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo {
            val struct = LeaderboardsOnQueryLeaderboardRanksCompleteCallbackInfo(arena.allocate(SIZE).address())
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

    /** Name of the leaderboard definition. */
    fun getLeaderboardId(arena: Arena): String? {
        // A zero pointer yields null; otherwise the text is read up to its NUL terminator, hence
        // the unbounded reinterpret.
        val ptr = RawMemory.getLong(address + 16); return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    /**
     * The copy is allocated in the given arena, so this struct must not be read after that arena
     * closes. Null stores a zero pointer.
     */
    fun setLeaderboardId(arena: Arena, v: String?) { RawMemory.putLong(address + 16, if (v == null) 0L else arena.allocateFrom(v).address()) }
}
