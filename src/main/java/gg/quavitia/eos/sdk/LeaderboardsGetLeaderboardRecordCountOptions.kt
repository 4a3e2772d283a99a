/*
 * Provides a 4-byte native options struct holding nothing but its version field. allocate takes
 * the memory from the arena and writes 1 there, and the private constructor leaves allocate and
 * NULL as the only sources.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsGetLeaderboardRecordCountOptions private constructor(val address: Long) {
    companion object {
        val NULL: LeaderboardsGetLeaderboardRecordCountOptions = LeaderboardsGetLeaderboardRecordCountOptions(0L)
        const val SIZE: Long = 4L

        fun allocate(arena: Arena): LeaderboardsGetLeaderboardRecordCountOptions {
            val struct = LeaderboardsGetLeaderboardRecordCountOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
