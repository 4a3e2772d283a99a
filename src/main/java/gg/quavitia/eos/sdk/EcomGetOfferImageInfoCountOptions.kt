package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * View over a native struct at address; it owns no memory, so the allocating arena must outlive
 * every use.
 */
@JvmInline
value class EcomGetOfferImageInfoCountOptions(
    val address: Long,
) {

    /**
     * The Epic Account ID of the local user whose list we are querying.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The offer ID for which image info is being queried
     */
    var offerId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    companion object {
        val NULL: EcomGetOfferImageInfoCountOptions = EcomGetOfferImageInfoCountOptions(address = 0L)

        // Only the version is written here; localUserId and offerId are left for the caller to
        // set.
        fun allocate(arena: Arena): EcomGetOfferImageInfoCountOptions {
            val struct = EcomGetOfferImageInfoCountOptions(address = arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }

        // Version at 0, user id at 8, offer id at 16: 16 + 8 = 24 bytes.
        const val SIZE: Long = 24L
    }
}
