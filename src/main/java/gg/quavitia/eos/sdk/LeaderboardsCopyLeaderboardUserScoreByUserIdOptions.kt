/*
 * Wraps the address of a 24-byte native struct: offset 8 keeps a ProductUserId's raw address and
 * offset 16 a pointer to a stat name string, zero meaning none, while allocate writes 1 into the
 * first int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsCopyLeaderboardUserScoreByUserIdOptions(val address: Long) {
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    fun getStatName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return when (ptr) {
            0L -> null
            else -> MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setStatName(arena: Arena, value: String?) {
        // The string is copied into the given arena, so it stays readable only while that arena is
        // open; null stores 0.
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 24L
        val NULL = LeaderboardsCopyLeaderboardUserScoreByUserIdOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardUserScoreByUserIdOptions {
            val struct = LeaderboardsCopyLeaderboardUserScoreByUserIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
