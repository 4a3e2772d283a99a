/*
 * Wraps a 24-byte native record by its address and reads or writes its fields in place: an int at
 * 0 that allocate sets to 1, a string pointer at 8, and an int at 16 padded out to 24 bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class StatsIngestData(val address: Long) {

    fun getStatName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setStatName(arena: Arena, value: String?) {
        // A null value stores a zero pointer. Otherwise the text is copied into memory from the
        // arena, and the record then points at that copy.
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var ingestAmount: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }

    companion object {
        const val SIZE = 24L
        val NULL = StatsIngestData(0L)

        fun allocate(arena: Arena): StatsIngestData {
            val s = StatsIngestData(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
