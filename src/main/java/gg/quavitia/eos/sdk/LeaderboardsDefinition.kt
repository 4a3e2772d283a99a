/*
 * Views a 48-byte native struct in place through its raw address. allocate reserves it in an Arena
 * and writes version 1 at offset 0, and each accessor reads or writes a fixed offset from that
 * address. String fields store pointers, so text set here lives only as long as the arena passed
 * to the setter.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LeaderboardsDefinition(val address: Long) {
    fun getLeaderboardId(arena: Arena): String? {
        return RawMemory.getLong(address + 8).let {
            // Zero means no string. Any other value has its segment widened to Long.MAX_VALUE, so
            // the read from offset 0 is not limited by segment bounds.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setLeaderboardId(arena: Arena, value: String?) {
        // Stores the address of a copy of the text made in the arena, or 0 for null.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getStatName(arena: Arena): String? {
        return RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
    }

    fun setStatName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var aggregation: ELeaderboardAggregation
        get() = ELeaderboardAggregation(RawMemory.getInt(address + 24))
        set(value) {
            RawMemory.putInt(address + 24, value.value)
        }

    var startTime: Long
        get() = RawMemory.getLong(address + 32)
        set(value) {
            RawMemory.putLong(address + 32, value)
        }

    var endTime: Long
        get() = RawMemory.getLong(address + 40)
        set(value) {
            RawMemory.putLong(address + 40, value)
        }

    companion object {
        val NULL: LeaderboardsDefinition = LeaderboardsDefinition(0L)
        const val SIZE: Long = 48L

        fun allocate(arena: Arena): LeaderboardsDefinition {
            val struct = LeaderboardsDefinition(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
