package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * View over a native struct at address; it owns no memory, so the allocating arena must outlive
 * every use.
 */
@JvmInline
value class EcomGetItemReleaseCountOptions(
    val address: Long,
) {

    /**
     * The Epic Account ID of the user for whom we want to count available ItemRelease IDs
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The ID of the item for which to retrieve the release IDs.
     */
    var itemId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    companion object {
        val NULL: EcomGetItemReleaseCountOptions = EcomGetItemReleaseCountOptions(address = 0L)

        // Only the version is written here; localUserId and itemId are left for the caller to set.
        fun allocate(arena: Arena): EcomGetItemReleaseCountOptions {
            val struct = EcomGetItemReleaseCountOptions(address = arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }

        // Version at 0, user id at 8, item id at 16: 16 + 8 = 24 bytes.
        const val SIZE: Long = 24L
    }
}
