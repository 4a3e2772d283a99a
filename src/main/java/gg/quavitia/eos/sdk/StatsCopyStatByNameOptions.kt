/*
 * Overlays a 24-byte native options record that holds a ProductUserId address at offset 8 and a
 * string pointer at offset 16. allocate writes 1 into the leading int. The name is copied into a
 * caller-supplied arena on set and decoded as a zero-terminated string on get. The record is only
 * as long-lived as the arena that backs each field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class StatsCopyStatByNameOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 24L
        public val NULL: StatsCopyStatByNameOptions = StatsCopyStatByNameOptions(0L)

        public fun allocate(arena: Arena): StatsCopyStatByNameOptions {
            val struct = StatsCopyStatByNameOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public fun getName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 16)
        // A zero pointer returns null instead of trying to read a string.
        return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0)
    }

    public fun setName(arena: Arena, value: String?) {
        // Passing null stores 0, and any other value becomes a pointer to an arena copy.
        val p = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 16, p)
    }

    override fun toString(): String = "StatsCopyStatByNameOptions(address=$address)"
}
