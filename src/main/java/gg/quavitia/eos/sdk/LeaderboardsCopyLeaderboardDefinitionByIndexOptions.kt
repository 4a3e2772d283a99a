/*
 * Wraps the address of an 8-byte native struct, so every copy of the value reads and writes the
 * same memory, with leaderboardIndex stored as an int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsCopyLeaderboardDefinitionByIndexOptions(val address: Long) {
    var leaderboardIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    companion object {
        const val SIZE = 8L
        val NULL = LeaderboardsCopyLeaderboardDefinitionByIndexOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardDefinitionByIndexOptions {
            val struct = LeaderboardsCopyLeaderboardDefinitionByIndexOptions(arena.allocate(SIZE).address())
            // Bytes 0 to 3 get 1 before the struct is returned; only the leaderboardIndex setter
            // writes offset 4.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
