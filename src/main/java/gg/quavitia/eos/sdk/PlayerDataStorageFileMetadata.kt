/*
 * Views a 40-byte native file metadata record in place: allocate writes version 3 into the first
 * int, and the other fields sit at fixed offsets after it. String fields hold pointers to
 * NUL-terminated text, which the setters copy into the given arena and the getters read back,
 * yielding null for a zero pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageFileMetadata(val address: Long) {
    companion object {
        const val SIZE: Long = 40

        val NULL: PlayerDataStorageFileMetadata = PlayerDataStorageFileMetadata(0L)

        fun allocate(arena: Arena): PlayerDataStorageFileMetadata {
            val struct = PlayerDataStorageFileMetadata(arena.allocate(SIZE).address())
            // API version field
            RawMemory.putInt(struct.address, 3)
            return struct
        }
    }

    /**
     * Packed at offset 4, beside the 4-byte version int, so it shares the first 8-byte slot.
     */
    var fileSizeBytes: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    fun getMD5Hash(arena: Arena): String? = RawMemory.getLong(address + 8)
        .takeIf { it != 0L }
        ?.let { MemorySegment.ofAddress(it) }
        ?.let {
            it.reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setMD5Hash(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getFilename(arena: Arena): String? = RawMemory.getLong(address + 16)
        .takeIf { it != 0L }
        ?.let { MemorySegment.ofAddress(it) }
        ?.let {
            it.reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setFilename(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * An 8-byte value at offset 24; the int at 32 that follows leaves bytes 36 to 39 of SIZE
     * unused here.
     */
    var lastModifiedTime: Long
        get() = RawMemory.getLong(address + 24)
        set(value) {
            RawMemory.putLong(address + 24, value)
        }

    var unencryptedDataSizeBytes: Int
        get() = RawMemory.getInt(address + 32)
        set(value) {
            RawMemory.putInt(address + 32, value)
        }
}
