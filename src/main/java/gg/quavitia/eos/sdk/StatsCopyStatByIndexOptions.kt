/*
 * Overlays a 24-byte native options record that carries a ProductUserId address at offset 8 and an
 * int index at offset 16. allocate writes 1 into the leading int, and each property reads or
 * writes memory directly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class StatsCopyStatByIndexOptions(public val address: Long) {

    public companion object {
        /**
         * The index ends at 16 + 4 = 20 bytes, which padding rounds up to the 24 bytes here.
         */
        public const val SIZE: Long = 24L
        public val NULL: StatsCopyStatByIndexOptions = StatsCopyStatByIndexOptions(0L)

        public fun allocate(arena: Arena): StatsCopyStatByIndexOptions {
            val struct = StatsCopyStatByIndexOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    public var statIndex: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    override fun toString(): String = "StatsCopyStatByIndexOptions(address=$address)"
}
