package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a specific [EcomKeyImageInfo] of an offer from the local cache.
 *
 * Use [EcomInterface.getOfferKeyImageInfoCount] to know the number of image info which can be retrieved for an offer.
 */

@JvmInline
value class EcomCopyOfferImageInfoByIndexOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8, offer id at 16 and image index int at 24. That gives 24 +
         * 4 = 28 bytes, which rounds up to 32.
         */
        internal const val SIZE = 32L

        val NULL = EcomCopyOfferImageInfoByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyOfferImageInfoByIndexOptions {
            val struct = EcomCopyOfferImageInfoByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set localUserId, offerId and imageInfoIndex before
            // the struct is used.
            RawMemory.putInt(struct.address, 1 /* EOS_ECOM_COPYOFFERIMAGEINFOBYINDEX_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who requested the catalog offers.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The ID of the offer to get the image info for.  */
    var offerId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    /** The index of the image info to retrieve.  */
    var imageInfoIndex: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }
}
