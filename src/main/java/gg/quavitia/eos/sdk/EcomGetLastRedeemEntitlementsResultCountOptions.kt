package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * View over a native struct at address; it owns no memory, so the allocating arena must outlive
 * every use.
 */
@JvmInline
value class EcomGetLastRedeemEntitlementsResultCountOptions(
    val address: Long,
) {

    /**
     * The Epic Account ID of the local user whose result we are querying.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Get count for successful redeemed results or failed redeemed results.
     */
    var resultType: ERedeemEntitlementsResultListType
        get() = ERedeemEntitlementsResultListType(value = RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    companion object {
        // NULL wraps address 0, so no struct sits behind it and its properties must not be read or
        // written.
        val NULL: EcomGetLastRedeemEntitlementsResultCountOptions =
            EcomGetLastRedeemEntitlementsResultCountOptions(address = 0L)

        fun allocate(arena: Arena): EcomGetLastRedeemEntitlementsResultCountOptions {
            val struct =
                EcomGetLastRedeemEntitlementsResultCountOptions(address = arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }

        // The 4-byte resultType at 16 ends at 20, rounded up to 24 to keep the size a multiple of
        // 8.
        const val SIZE: Long = 24L
    }
}
