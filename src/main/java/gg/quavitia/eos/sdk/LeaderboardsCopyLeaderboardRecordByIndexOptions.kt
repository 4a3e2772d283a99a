/*
 * Wraps the address of an 8-byte native struct; allocate writes 2 into the first int, and
 * leaderboardRecordIndex reads and writes the int at offset 4, so all copies of the wrapper share
 * one memory block.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsCopyLeaderboardRecordByIndexOptions(val address: Long) {
    var leaderboardRecordIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    companion object {
        const val SIZE = 8L
        val NULL = LeaderboardsCopyLeaderboardRecordByIndexOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardRecordByIndexOptions {
            val struct = LeaderboardsCopyLeaderboardRecordByIndexOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
