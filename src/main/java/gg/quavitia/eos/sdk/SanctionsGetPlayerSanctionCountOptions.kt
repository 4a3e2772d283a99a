/*
 * Wraps a 16-byte native options block by address that holds only the target user id at offset 8;
 * allocate reserves it from an arena and writes version value 1 at offset 0 first.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SanctionsGetPlayerSanctionCountOptions(val address: Long) {

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    companion object {
        // The version slot at 0 plus the 8-byte id at 8.
        const val SIZE = 16L
        val NULL = SanctionsGetPlayerSanctionCountOptions(0L)

        fun allocate(arena: Arena): SanctionsGetPlayerSanctionCountOptions {
            val seg = SanctionsGetPlayerSanctionCountOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 1)
            return seg
        }
    }
}
