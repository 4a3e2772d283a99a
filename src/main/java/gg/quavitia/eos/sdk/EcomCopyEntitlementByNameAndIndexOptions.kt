/*
 * Views an options struct in arena memory through its address: allocate reserves SIZE bytes and
 * writes version 1, then the properties read and write the account id, name pointer and index at
 * their fixed offsets through RawMemory. The struct lives as long as the arena, and so must the
 * name string whose address goes in, since only the pointer is copied.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get an entitlement by its name and its index among the entitlements of that name.
 */

@JvmInline
value class EcomCopyEntitlementByNameAndIndexOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8, name pointer at 16 and index int at 24. That gives 24 + 4 = 28 bytes, which rounds up to 32.
         */
        internal const val SIZE = 32L

        /**
         * Address 0, for passing no options where a call accepts that; its properties must not be
         * touched.
         */
        val NULL = EcomCopyEntitlementByNameAndIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyEntitlementByNameAndIndexOptions {
            val struct = EcomCopyEntitlementByNameAndIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** Address of the name of the entitlements to get; only the pointer is stored.  */
    var entitlementName: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    /** The index of the entitlement among those of that name.  */
    var index: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }
}
