/*
 * Wraps a 24-byte native options block by address, with the target user id at offset 8 and the
 * sanction index int at 16. allocate reserves the block from an arena and writes version value 1
 * at offset 0 before returning it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SanctionsCopyPlayerSanctionByIndexOptions(val address: Long) {

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    var sanctionIndex: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        const val SIZE = 24L
        // Wraps address zero, so any accessor on it would work at offsets 8 or 16 past zero.
        val NULL = SanctionsCopyPlayerSanctionByIndexOptions(0L)

        fun allocate(arena: Arena): SanctionsCopyPlayerSanctionByIndexOptions {
            val seg = SanctionsCopyPlayerSanctionByIndexOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 1)
            return seg
        }
    }
}
