/*
 * Wraps the address of a 16-byte native struct whose offset 8 holds a pointer to a leaderboard id
 * string, with zero meaning none; allocate sets the first int to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions(val address: Long) {
    fun getLeaderboardId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        // A zero pointer maps to null; any other address is widened to Long.MAX_VALUE because a
        // bare address carries no size, then read as a string from its start.
        return when (ptr) {
            0L -> null
            else -> MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setLeaderboardId(arena: Arena, value: String?) {
        // The copy lives in the given arena, which must stay open while native code reads it; null
        // stores 0.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 16L
        val NULL = LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions {
            val struct = LeaderboardsCopyLeaderboardDefinitionByLeaderboardIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
