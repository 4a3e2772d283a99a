/*
 * Maps a 32-byte native leaderboard record struct in place. allocate writes version 2 at offset 0,
 * unlike the version 1 of the other structs here. The fields follow as a user id handle at 8, rank
 * and score ints at 16 and 20, and a display name pointer at 24, so 24 + 8 gives SIZE.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsLeaderboardRecord(val address: Long) {
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    var rank: Int
        get() = RawMemory.getInt(address + 16)
        set(value) {
            RawMemory.putInt(address + 16, value)
        }

    var score: Int
        get() = RawMemory.getInt(address + 20)
        set(value) {
            RawMemory.putInt(address + 20, value)
        }

    fun getUserDisplayName(arena: Arena): String? {
        return RawMemory.getLong(address + 24).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setUserDisplayName(arena: Arena, value: String?) {
        // The text is copied into the given arena. Storing 0 for null is what the getter reads
        // back as null.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        val NULL: LeaderboardsLeaderboardRecord = LeaderboardsLeaderboardRecord(0L)
        const val SIZE: Long = 32L

        fun allocate(arena: Arena): LeaderboardsLeaderboardRecord {
            val struct = LeaderboardsLeaderboardRecord(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
