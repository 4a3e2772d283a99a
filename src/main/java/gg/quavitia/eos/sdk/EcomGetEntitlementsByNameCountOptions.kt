package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get the number of entitlements from the local cache.
 */

@JvmInline
value class EcomGetEntitlementsByNameCountOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8 and the 8-byte entitlementName at 16 end at 24.
         */
        internal const val SIZE = 24L

        val NULL = EcomGetEntitlementsByNameCountOptions(0)

        fun allocate(arena: Arena): EcomGetEntitlementsByNameCountOptions {
            val struct = EcomGetEntitlementsByNameCountOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set localUserId and entitlementName before the
            // struct is used.
            RawMemory.putInt(struct.address, 1 /* EOS_ECOM_GETENTITLEMENTSBYNAMECOUNT_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who made the purchase.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The name of the entitlements to get.  */
    var entitlementName: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }
}
