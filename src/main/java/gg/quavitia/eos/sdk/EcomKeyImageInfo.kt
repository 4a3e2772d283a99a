/*
 * Maps a 32-byte native struct holding two string pointers and two ints. String fields are stored
 * as addresses: setters copy the Kotlin string into arena memory and store that address, and
 * getters read the text back from it, with 0 standing for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class EcomKeyImageInfo(val address: Long) {

    fun getType(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8L)
        // A pointer of 0 gives null; otherwise the segment is widened to Long.MAX_VALUE, so the
        // string read from offset 0 is not cut short by a segment size.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setType(arena: Arena, value: String?) {
        // Null stores 0; otherwise the copy is allocated from the passed arena, so the stored
        // pointer refers to that arena's memory.
        RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getUrl(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 16L)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setUrl(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    /**
     * width and height are adjacent ints at offsets 24 and 28, which fill the struct out to its
     * 32-byte SIZE.
     */
    var width: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) {
            RawMemory.putInt(address + 24L, value)
        }

    var height: Int
        get() = RawMemory.getInt(address + 28L)
        set(value) {
            RawMemory.putInt(address + 28L, value)
        }

    companion object {
        const val SIZE: Long = 32L
        val NULL = EcomKeyImageInfo(0L)

        fun allocate(arena: Arena): EcomKeyImageInfo {
            val struct = EcomKeyImageInfo(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
