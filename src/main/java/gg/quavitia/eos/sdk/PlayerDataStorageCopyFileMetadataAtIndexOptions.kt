/*
 * Holds the request record for copying one cached file's metadata by position. allocate sets
 * version 1, and the caller then fills in the requesting user and the index. The record lives in
 * the given arena and the wrapper only carries its address, so it must not be used after that
 * arena closes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options data for the CopyFileMetadataAtIndex function.
 *
 */
@JvmInline
value class PlayerDataStorageCopyFileMetadataAtIndexOptions(val address: Long) {
    /**
     * The product user id of the local user who is making the request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The index of the file metadata to copy; it is not checked against the count.
     */
    var index: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        // Version at 0, local user at 8, index int at 16 padded to 24 bytes.
        const val SIZE: Long = 24

        // The arena block is reserved first, and then apply writes the version int at offset 0.
        // The user and index stay as allocate left them until the caller sets them.
        fun allocate(arena: Arena): PlayerDataStorageCopyFileMetadataAtIndexOptions =
            PlayerDataStorageCopyFileMetadataAtIndexOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }

        // Address 0. No field may be accessed through it.
        val NULL = PlayerDataStorageCopyFileMetadataAtIndexOptions(0)
    }
}
