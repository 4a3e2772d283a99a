/*
 * Allocates a 4-byte native options struct whose only content is the version int, set to 1 at
 * offset 0. The private constructor means instances come only from allocate or from NULL, which
 * wraps address zero.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsGetLeaderboardDefinitionCountOptions private constructor(val address: Long) {
    companion object {
        val NULL: LeaderboardsGetLeaderboardDefinitionCountOptions = LeaderboardsGetLeaderboardDefinitionCountOptions(0L)
        const val SIZE: Long = 4L

        fun allocate(arena: Arena): LeaderboardsGetLeaderboardDefinitionCountOptions {
            val struct = LeaderboardsGetLeaderboardDefinitionCountOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
