package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * User entitlement
 */

@JvmInline
value class EcomEntitlement(val address: Long) {

    companion object {
        /**
         * Longs at 8, 16 and 24, ints at 32 and 36, and a long at 40 end at 48. The redeemed flag
         * is a four-byte int: any nonzero value reads as true, and writes store only 1 or 0.
         */
        internal const val SIZE = 48L

        val NULL = EcomEntitlement(0)

        fun allocate(arena: Arena): EcomEntitlement {
            val struct = EcomEntitlement(arena.allocate(SIZE).address())
            // Only the version field is written here. The remaining fields stay as the arena
            // allocated them until set.
            RawMemory.putInt(struct.address, 2 /* EOS_ECOM_ENTITLEMENT_API_LATEST */)
            return struct
        }
    }


    /** Name of the entitlement  */
    var entitlementName: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    /** Unique Id for the entitlement (for server use)  */
    var entitlementId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    /** Catalog item id (for rewarding an item upon completion)  */
    var catalogItemId: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    /** SERVER ONLY: Number of uses for entitlement  */
    var serverIndex: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }

    /** Has entitlement been redeemed (typically used for consumables)  */
    var redeemed: Boolean
        get() = RawMemory.getInt(address + 36) != 0
        set(value) { RawMemory.putInt(address + 36, if (value) 1 else 0) }

    /** Timestamp representing end of entitlement (required for subscriptions)  */
    var endTimestamp: Long
        get() = RawMemory.getLong(address + 40)
        set(value) { RawMemory.putLong(address + 40, value) }
}
