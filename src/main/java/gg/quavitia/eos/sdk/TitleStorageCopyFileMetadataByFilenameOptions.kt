package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Used as input to EOS_TitleStorage_CopyFileMetadataByFilename.
 */
@JvmInline
public value class TitleStorageCopyFileMetadataByFilenameOptions(public val address: Long) {
    /**
     * The name of the file to get metadata for
     */
    context(arena: Arena)
    /**
     * Each set copies the string into the context arena, so the stored pointer lasts only as long
     * as that arena. Null is stored as 0, and 0 reads back as null.
     */
    public var filename: String?
        get() = RawMemory.getLong(address + 16L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    /**
     * The Product User ID of the local user whose data will be queried
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    public companion object {
        // The version is at 0, the user ID at 8 and the filename pointer at 16, giving 24 bytes.
        public const val SIZE: Long = 24

        public val NULL: TitleStorageCopyFileMetadataByFilenameOptions = TitleStorageCopyFileMetadataByFilenameOptions(0L)

        public fun allocate(arena: Arena): TitleStorageCopyFileMetadataByFilenameOptions {
            val address = arena.allocate(SIZE).address()

            // struct API version
            RawMemory.putInt(address, 1)

            return TitleStorageCopyFileMetadataByFilenameOptions(address)
        }
    }
}
