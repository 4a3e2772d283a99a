package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Output structure for getting metadata from a file.
 */
@JvmInline
public value class TitleStorageFileMetadata(public val address: Long) {
    /**
     * The filename of this file
     */
    context(arena: Arena)
    /**
     * Each set copies the string into the context arena, so the pointer lasts only as long as that
     * arena. Null is stored as 0, and 0 reads back as null.
     */
    public var filename: String?
        get() = RawMemory.getLong(address + 16L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    /**
     * The known file size in bytes.
     */
    public var fileSizeBytes: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)

    /**
     * The MD5 hash of this file
     */
    context(arena: Arena)
    /**
     * The same arena and null rules as filename apply here.
     */
    public var MD5Hash: String?
        get() = RawMemory.getLong(address + 8L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }
        set(value) = RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    /**
     * The size of the file data in bytes after it has been decrypted and inflated.
     */
    public var unencryptedDataSizeBytes: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) = RawMemory.putInt(address + 24L, value)

    public companion object {
        // The version is at 0, the file size at 4, the MD5 pointer at 8, the filename pointer at
        // 16 and the unencrypted size at 24. These fill 28 bytes, padded to 32.
        public const val SIZE: Long = 32

        public val NULL: TitleStorageFileMetadata = TitleStorageFileMetadata(0L)

        public fun allocate(arena: Arena): TitleStorageFileMetadata {
            val address = arena.allocate(SIZE).address()

            // struct API version
            RawMemory.putInt(address, 2)

            return TitleStorageFileMetadata(address)
        }
    }
}
