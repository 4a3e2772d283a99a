/*
 * Builds the request record for querying a target user's active sanctions. allocate writes version
 * 2 at offset 0, and the caller then sets the target id at 8 and the requesting local id at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SanctionsQueryActivePlayerSanctionsOptions(val address: Long) {

    /**
     * Ids are stored as their raw 64-bit values and rewrapped on each read.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    companion object {
        // 8 + 8 + 8 = 24, ending after localUserId.
        const val SIZE = 24L
        val NULL = SanctionsQueryActivePlayerSanctionsOptions(0L)

        // The returned record is usable only as long as arena stays open.
        fun allocate(arena: Arena): SanctionsQueryActivePlayerSanctionsOptions {
            val seg = SanctionsQueryActivePlayerSanctionsOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(seg.address, 2)
            return seg
        }
    }
}
