/*
 * Overlays a 16-byte native options record whose single payload field is a ProductUserId address
 * at offset 8. allocate writes 1 into the leading int, and targetUserId then reads or writes
 * memory directly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class StatsGetStatCountOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 16L
        public val NULL: StatsGetStatCountOptions = StatsGetStatCountOptions(0L)

        public fun allocate(arena: Arena): StatsGetStatCountOptions {
            val struct = StatsGetStatCountOptions(arena.allocate(SIZE).address())
            // The value 1 goes into the 4-byte int at offset 0, leaving bytes 4 to 7 as padding
            // before the user id.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    public var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    override fun toString(): String = "StatsGetStatCountOptions(address=$address)"
}
