package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options data for the GetFileMetadataCount function.
 *
 */
@JvmInline
value class PlayerDataStorageGetFileMetadataCountOptions private constructor(val address: Long) {
    /**
     * The Product User ID of the local user for whom we are currently querying file metadata
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        // Version int at offset 0, padded to 8 bytes, then the 8-byte local user pointer at offset
        // 8, giving 16 bytes. This must match the native struct layout.
        const val SIZE: Long = 16

        /**
         * Allocate the options.
         *
         * @param arena the [Arena] to allocate with
         * @return the allocated options
         */
        fun allocate(arena: Arena): PlayerDataStorageGetFileMetadataCountOptions =
            PlayerDataStorageGetFileMetadataCountOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }

        // Wraps address 0 to pass no options. Reading or writing its properties would touch
        // address 0.
        val NULL = PlayerDataStorageGetFileMetadataCountOptions(0)
    }
}
