/*
 * Wraps a 24-byte options struct in arena memory by its address. allocate writes version 3 at
 * offset 0, unlike the version 1 of the other copy options, and the caller then sets the account
 * id at 8 and the offer id address at 16, whose string has to stay allocated as long as the struct
 * is read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a catalog offer from the local cache by its id.
 */

@JvmInline
value class EcomCopyOfferByIdOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8 and the offer id pointer at 16 end at 24.
         */
        internal const val SIZE = 24L

        val NULL = EcomCopyOfferByIdOptions(0)

        fun allocate(arena: Arena): EcomCopyOfferByIdOptions {
            val struct = EcomCopyOfferByIdOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** Address of the id of the offer to get; only the pointer is stored.  */
    var offerId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }
}
