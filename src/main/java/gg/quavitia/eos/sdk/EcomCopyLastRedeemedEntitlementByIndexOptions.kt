/*
 * Holds the address of a 24-byte options struct allocated in an arena: version 1 at 0, the account
 * id at 8 and the index at 16, with the last four bytes unused as the SIZE comment works out.
 * allocate writes only the version, so the account id and index must be set before the struct is
 * passed on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get one entitlement id from the last redeem call.
 */

@JvmInline
value class EcomCopyLastRedeemedEntitlementByIndexOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8 and the index int at 16. That gives 16 + 4 = 20 bytes, which rounds up to 24.
         */
        internal const val SIZE = 24L

        /**
         * Wraps address 0, for a call's options slot that is left empty.
         */
        val NULL = EcomCopyLastRedeemedEntitlementByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyLastRedeemedEntitlementByIndexOptions {
            val struct = EcomCopyLastRedeemedEntitlementByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The index of the redeemed entitlement to retrieve.  */
    var redeemedEntitlementIndex: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }
}
