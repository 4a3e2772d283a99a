/*
 * Wraps a 40-byte native sanction record by address, with two long timestamps at offsets 8 and 24
 * interleaved with two string pointers: action at 16 and reference id at 32. Setters copy text
 * into the given arena and store its pointer, while getters read back from that pointer and return
 * null for zero. allocate writes the version value 2 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SanctionsPlayerSanction(val address: Long) {

    var timePlaced: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    fun getAction(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setAction(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * Sits at 24, between the two string pointers, so the field order here follows byte offsets
     * rather than grouping fields by type.
     */
    var timeExpires: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    fun getReferenceId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setReferenceId(arena: Arena, value: String?) {
        // Null writes a zero pointer, which the getter above reports back as null.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * Five 8-byte slots, ending with the reference-id pointer at 32.
         */
        const val SIZE = 40L
        val NULL = SanctionsPlayerSanction(0L)

        fun allocate(arena: Arena): SanctionsPlayerSanction {
            val seg = SanctionsPlayerSanction(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 2)
            return seg
        }
    }
}
