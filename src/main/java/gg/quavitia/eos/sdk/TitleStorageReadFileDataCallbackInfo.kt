/*
 * Views a 48-byte native record for one chunk of a file read, reading and writing fields in place
 * at fixed offsets. Client data, local user id and filename pointer fill the first 24 bytes; then
 * come total size, last-chunk flag, chunk length and a chunk pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class TitleStorageReadFileDataCallbackInfo(
    val address: Long
) {
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    fun getFilename(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setFilename(arena: Arena, value: String?) {
        val ptr = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 16, ptr)
    }

    var totalFileSizeBytes: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }

    var isLastChunk: Boolean
        get() = RawMemory.getInt(address + 28) != 0
        set(value) { RawMemory.putInt(address + 28, if (value) 1 else 0) }

    /**
     * This int ends at byte 36, so the following pointer starts at 40 to stay 8-byte aligned,
     * leaving 4 bytes of padding.
     */
    var dataChunkLengthBytes: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }

    var dataChunk: Long
        get() = RawMemory.getLong(address + 40)
        set(value) { RawMemory.putLong(address + 40, value) }

    companion object {
        /**
         * 48 is the last field's offset, 40, plus 8 for its pointer width.
         */
        const val SIZE = 48L
        val NULL = TitleStorageReadFileDataCallbackInfo(0L)

        fun allocate(arena: Arena): TitleStorageReadFileDataCallbackInfo {
            val ptr: Long = arena.allocate(SIZE).address()
            return TitleStorageReadFileDataCallbackInfo(ptr)
        }
    }
}
