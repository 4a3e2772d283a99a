package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options data for the QueryFileList function.
 *
 */
@JvmInline
value class PlayerDataStorageQueryFileListOptions private constructor(val address: Long) {
    /**
     * The Product User ID of the local user for whom we are currently querying file metadata
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * allocate writes API version 2 here, not 1 as in the other options. The number must match
     * what the native QueryFileList accepts.
     */
    companion object {
        // This is the same 16-byte layout as the metadata count options: version int at 0, local
        // user pointer at 8.
        const val SIZE: Long = 16

        /**
         * Allocate the options.
         *
         * @param arena the [Arena] to allocate with
         * @return the allocated options
         */
        fun allocate(arena: Arena): PlayerDataStorageQueryFileListOptions =
            PlayerDataStorageQueryFileListOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 2)
            }

        // Address 0, for passing no options.
        val NULL = PlayerDataStorageQueryFileListOptions(0)
    }
}
