/*
 * Builds the request record for copying a file's metadata by name. allocate writes version 1, and
 * the caller sets the requesting user and a filename. The filename is held as a pointer to a
 * null-terminated copy in an arena, so both the record's arena and the string's arena must stay
 * open until the native call has read it. Reading the name back scans native memory up to the
 * first zero byte.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Options data for the CopyFileMetadataByFilename function.
 *
 */
@JvmInline
value class PlayerDataStorageCopyFileMetadataByFilenameOptions(val address: Long) {
    /**
     * The product user id of the local user who is making the request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    // Filename is stored as a pointer to a null-terminated string; 0 means null.
    fun getFilename(arena: Arena): String? =
        RawMemory.getLong(address + 16).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    /**
     * Copies value into arena and stores its address, and null stores 0. The pointer stays valid
     * only while arena is open, and each call allocates a new copy.
     */
    fun setFilename(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())

    companion object {
        // Version at 0, local user at 8, filename pointer at 16, giving 24 bytes.
        const val SIZE: Long = 24

        // Only the version int is written here. The user id and the filename pointer are left for
        // the caller.
        fun allocate(arena: Arena): PlayerDataStorageCopyFileMetadataByFilenameOptions =
            PlayerDataStorageCopyFileMetadataByFilenameOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }

        // Address 0. No field may be accessed through it.
        val NULL = PlayerDataStorageCopyFileMetadataByFilenameOptions(0)
    }
}
