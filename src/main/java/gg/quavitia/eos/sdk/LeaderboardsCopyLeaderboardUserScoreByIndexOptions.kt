/*
 * Wraps the address of a 16-byte native struct holding an int index at offset 4 and, at offset 8,
 * a pointer to a stat name string, zero meaning none; allocate writes 1 into the first int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsCopyLeaderboardUserScoreByIndexOptions(val address: Long) {
    var leaderboardUserScoreIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    fun getStatName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        // Zero gives null; otherwise the address is widened because it carries no size, then read
        // as a string.
        return when (ptr) {
            0L -> null
            else -> MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setStatName(arena: Arena, value: String?) {
        // The string is copied into the arena and lives only as long as that arena; null stores 0.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 16L
        val NULL = LeaderboardsCopyLeaderboardUserScoreByIndexOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardUserScoreByIndexOptions {
            val struct = LeaderboardsCopyLeaderboardUserScoreByIndexOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
