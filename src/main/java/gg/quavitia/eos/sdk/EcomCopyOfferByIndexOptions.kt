package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a specific [EcomCatalogOffer] from the local cache.
 *
 * Use [EcomInterface.getOfferCount] to know the number of offers which can be retrieved.
 */

@JvmInline
value class EcomCopyOfferByIndexOptions(val address: Long) {

    companion object {
        /**
         * The version int at 0 is padded to 8, the account id sits at 8 and the index int at 16.
         * That gives 16 + 4 = 20 bytes, which rounds up to 24.
         */
        internal const val SIZE = 24L

        /**
         * NULL wraps address 0. The accessors add their offsets to it without any check.
         */
        val NULL = EcomCopyOfferByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyOfferByIndexOptions {
            val struct = EcomCopyOfferByIndexOptions(arena.allocate(SIZE).address())
            // Only the version field is written here. Set localUserId and offerIndex before the
            // struct is used.
            RawMemory.putInt(struct.address, 3 /* EOS_ECOM_COPYOFFERBYINDEX_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who requested the catalog offers.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The index to copy offer for  */
    var offerIndex: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }
}
