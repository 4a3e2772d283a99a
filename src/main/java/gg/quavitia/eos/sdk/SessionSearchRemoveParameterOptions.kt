/*
 * Wraps a 24-byte native struct at a raw address. allocate writes 1 at offset 0, setKey stores a
 * pointer to an arena-held string at offset 8, and comparisonOp reads and writes an int at offset
 * 16. That int ends at byte 20, inside SIZE.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionSearchRemoveParameterOptions(
    val address: Long,
) {

    /**
     * Reads the pointer at offset 8. A value of 0 gives null; otherwise the string is read from
     * that address with the segment left unbounded.
     */
    fun getKey(arena: Arena): String? =
        RawMemory.getLong(this.address + 8).takeIf { it != 0L }?.let {
            MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }

    fun setKey(arena: Arena, value: String?) {
        // A null value stores 0. Otherwise the stored address points into the given arena, so that
        // arena must stay open while the struct is in use.
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var comparisonOp: Int
        get() = RawMemory.getInt(this.address + 16)
        set(value) {
            RawMemory.putInt(this.address + 16, value)
        }

    companion object {
        const val SIZE: Long = 24

        val NULL: SessionSearchRemoveParameterOptions = SessionSearchRemoveParameterOptions(0L)

        fun allocate(arena: Arena): SessionSearchRemoveParameterOptions {
            val segment = arena.allocate(SIZE)
            val struct = SessionSearchRemoveParameterOptions(segment.address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
