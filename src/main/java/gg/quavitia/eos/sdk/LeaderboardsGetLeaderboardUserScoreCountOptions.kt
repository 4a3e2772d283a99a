/*
 * Wraps a 16-byte native options struct with a version int at offset 0, set to 1 by allocate, and
 * a string pointer at offset 8 for the stat name. The private constructor restricts instances to
 * allocate and NULL.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsGetLeaderboardUserScoreCountOptions private constructor(val address: Long) {
    fun getStatName(arena: Arena): String? {
        return RawMemory.getLong(address + 8).let {
            // Zero yields null; any other value is read as a string starting at that address.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setStatName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        val NULL: LeaderboardsGetLeaderboardUserScoreCountOptions = LeaderboardsGetLeaderboardUserScoreCountOptions(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): LeaderboardsGetLeaderboardUserScoreCountOptions {
            val struct = LeaderboardsGetLeaderboardUserScoreCountOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
