/*
 * Wraps the address of a 16-byte native struct; allocate writes 2 into its first int, and userId
 * keeps only the raw address of a ProductUserId at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LeaderboardsCopyLeaderboardRecordByUserIdOptions(val address: Long) {
    /**
     * The getter wraps the stored long as it is, without checking for zero.
     */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    companion object {
        const val SIZE = 16L
        val NULL = LeaderboardsCopyLeaderboardRecordByUserIdOptions(0L)

        fun allocate(arena: Arena): LeaderboardsCopyLeaderboardRecordByUserIdOptions {
            val struct = LeaderboardsCopyLeaderboardRecordByUserIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
