package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a specific [EcomCatalogItem] of a catalog offer from the local cache.
 *
 * Use [EcomInterface.getOfferItemCount] to know the number of items which can be retrieved for an offer.
 */

@JvmInline
value class EcomCopyOfferItemByIndexOptions(val address: Long) {

    companion object {
        /**
         * The offer id at 16 is an 8-byte value and the item index int sits at 24. That gives 24 +
         * 4 = 28 bytes, padded to 32.
         */
        internal const val SIZE = 32L

        val NULL = EcomCopyOfferItemByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyOfferItemByIndexOptions {
            val struct = EcomCopyOfferItemByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set localUserId, offerId and itemIndex before the
            // struct is used.
            RawMemory.putInt(struct.address, 1 /* EOS_ECOM_COPYOFFERITEMBYINDEX_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who requested the catalog offers.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The ID of the offer to get the item for.  */
    var offerId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    /** The index of the item to retrieve.  */
    var itemIndex: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }
}
