/*
 * Views a 40-byte native record through its address. It holds an int at 0 that allocate sets to 1,
 * a name pointer at 8, start and end times at 16 and 24, and an int value at 32 padded out to 40
 * bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class StatsStat(val address: Long) {

    fun getName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        // A zero name pointer reads as null. Any other address is read as a string starting at
        // offset 0 of the memory it points to.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var startTime: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    var endTime: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    var value: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }

    companion object {
        const val SIZE = 40L
        val NULL = StatsStat(0L)

        fun allocate(arena: Arena): StatsStat {
            val s = StatsStat(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
