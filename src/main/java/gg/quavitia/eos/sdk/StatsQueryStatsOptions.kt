/*
 * Views a 56-byte native options record through its address. It holds an int at 0 that allocate
 * sets to 3, a user id at 8, start and end times at 16 and 24, a names pointer at 32 with its
 * count at 40, and a user id at 48.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class StatsQueryStatsOptions(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    var startTime: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    var endTime: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    /**
     * Kept as a raw address rather than a typed wrapper, so the caller builds the name array
     * itself and statNamesCount gives its length.
     */
    var statNames: Long
        get() = RawMemory.getLong(address + 32)
        set(value) { RawMemory.putLong(address + 32, value) }

    var statNamesCount: Int
        get() = RawMemory.getInt(address + 40)
        set(value) { RawMemory.putInt(address + 40, value) }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 48))
        set(value) { RawMemory.putLong(address + 48, value.address) }

    companion object {
        const val SIZE = 56L
        val NULL = StatsQueryStatsOptions(0L)

        fun allocate(arena: Arena): StatsQueryStatsOptions {
            val s = StatsQueryStatsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 3)
            return s
        }
    }
}
