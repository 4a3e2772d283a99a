/*
 * Wraps a raw native address as a 32-byte callback record and reads or writes each field in place
 * through RawMemory: result code at offset 0, client data at 8, local user id at 16 and a filename
 * pointer at 24. The wrapper holds only the address, so every getter reflects the current native
 * memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class TitleStorageReadFileCallbackInfo(
    val address: Long
) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address, value.value) }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    fun getFilename(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)
        // A zero pointer maps to null; otherwise the segment is widened to unbounded length so
        // getString can scan up to the terminating NUL byte.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setFilename(arena: Arena, value: String?) {
        // The string is copied into the arena, so the stored pointer stays usable only while that
        // arena is open; null stores a zero pointer.
        val ptr = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 24, ptr)
    }

    companion object {
        const val SIZE = 32L
        val NULL = TitleStorageReadFileCallbackInfo(0L)

        fun allocate(arena: Arena): TitleStorageReadFileCallbackInfo {
            val ptr: Long = arena.allocate(SIZE).address()
            return TitleStorageReadFileCallbackInfo(ptr)
        }
    }
}
