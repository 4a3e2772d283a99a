/*
 * Wraps a 16-byte native options block by its address; allocate takes the memory from an arena and
 * writes version 1 at offset 0, then localUserId reads and writes the account handle as a long at
 * offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomGetLastRedeemedEntitlementsCountOptions(
    val address: Long,
) {

    /**
     * The Epic Account ID of the local user whose list we are querying.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        // Address 0 means no block backs this value.
        val NULL: EcomGetLastRedeemedEntitlementsCountOptions =
            EcomGetLastRedeemedEntitlementsCountOptions(address = 0L)

        fun allocate(arena: Arena): EcomGetLastRedeemedEntitlementsCountOptions {
            val struct =
                EcomGetLastRedeemedEntitlementsCountOptions(address = arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }

        const val SIZE: Long = 16L
    }
}
