package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Options for reading a title storage file (SIZE=48).
 *
 * Layout:
 * - offset  0: api_version (int32, 4 bytes) + 4 padding
 * - offset  8: local_user_id (product user id, 8 bytes)
 * - offset 16: filename (char*, 8 bytes)
 * - offset 24: read_chunk_length_bytes (int32, 4 bytes) + 4 padding
 * - offset 32: read_file_data_callback (function pointer, 8 bytes)
 * - offset 40: file_transfer_progress_callback (function pointer, 8 bytes)
 */
@JvmInline
value class TitleStorageReadFileOptions(
    val address: Long
) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    fun getFilename(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setFilename(arena: Arena, value: String?) {
        // The string is copied into arena as NUL-terminated bytes. The stored pointer is valid
        // only while arena is open, so the options must be used before it closes.
        val ptr = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 16, ptr)
    }

    var readChunkLengthBytes: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }

    /**
     * This is a raw native function pointer stored as-is, and 0 writes a null pointer.
     */
    var readFileDataCallback: Long
        get() = RawMemory.getLong(address + 32)
        set(value) { RawMemory.putLong(address + 32, value) }

    var fileTransferProgressCallback: Long
        get() = RawMemory.getLong(address + 40)
        set(value) { RawMemory.putLong(address + 40, value) }

    companion object {
        const val SIZE = 48L
        val NULL = TitleStorageReadFileOptions(0L)

        fun allocate(arena: Arena): TitleStorageReadFileOptions {
            val ptr: Long = arena.allocate(SIZE).address()
            // api_version
            RawMemory.putInt(ptr, 1)
            return TitleStorageReadFileOptions(ptr)
        }
    }
}
