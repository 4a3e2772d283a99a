package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Used as input to EOS_TitleStorage_CopyFileMetadataAtIndex.
 */
@JvmInline
public value class TitleStorageCopyFileMetadataAtIndexOptions(public val address: Long) {
    /**
     * The index of the file metadata to copy
     */
    public var index: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    /**
     * The Product User ID of the local user whose data will be queried
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    public companion object {
        // The version int is at 0, the user ID at 8 and the index int at 16, which ends at 20 and
        // is padded to 24.
        public const val SIZE: Long = 24

        // Wraps address 0, so no memory backs it and its fields must not be read or written.
        public val NULL: TitleStorageCopyFileMetadataAtIndexOptions = TitleStorageCopyFileMetadataAtIndexOptions(0L)

        public fun allocate(arena: Arena): TitleStorageCopyFileMetadataAtIndexOptions {
            val address = arena.allocate(SIZE).address()

            // struct API version
            RawMemory.putInt(address, 1)

            return TitleStorageCopyFileMetadataAtIndexOptions(address)
        }
    }
}
