/*
 * Views a 40-byte native options record through its address. It holds a user id at 8, a pointer to
 * a StatsIngestData array at 16 with its count at 24, and a second user id at 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class StatsIngestStatOptions(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** Pointer to the first element of an array of StatsIngestData. */
    var stats: StatsIngestData
        get() = StatsIngestData(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    /**
     * Must match the number of records at stats. The records sit StatsIngestData.SIZE (24 bytes)
     * apart, so with three entries the last starts 48 bytes past the first.
     */
    var statsCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 32))
        set(value) { RawMemory.putLong(address + 32, value.address) }

    companion object {
        const val SIZE = 40L
        val NULL = StatsIngestStatOptions(0L)

        fun allocate(arena: Arena): StatsIngestStatOptions {
            val s = StatsIngestStatOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 3)
            return s
        }
    }
}
