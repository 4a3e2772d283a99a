/*
 * Builds the request record for deleting a user's cached data: a 16-byte block with version 1 at
 * offset 0 and the local user's id at 8. The record lives in the caller's arena, and the wrapper
 * only carries its address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options data for the DeleteCache function.
 *
 */
@JvmInline
value class PlayerDataStorageDeleteCacheOptions(val address: Long) {
    /**
     * The product user id of the local user who is making the request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        // Version int at 0 padded to 8, then the local user at 8, giving 16 bytes.
        const val SIZE: Long = 16

        // Allocates 16 bytes, writes the version, and leaves localUserId for the caller.
        fun allocate(arena: Arena): PlayerDataStorageDeleteCacheOptions =
            PlayerDataStorageDeleteCacheOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }

        // Address 0. No field may be accessed through it.
        val NULL = PlayerDataStorageDeleteCacheOptions(0)
    }
}
