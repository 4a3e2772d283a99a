/*
 * Views a 16-byte native block as two nullable strings stored as pointers: client id at offset 0
 * and secret at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlatformClientCredentials(val address: Long) {
    companion object {
        val NULL = PlatformClientCredentials(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): PlatformClientCredentials {
            val struct = PlatformClientCredentials(arena.allocate(SIZE).address())
            return struct
        }

    }
    fun getClientId(arena: Arena): String? {
        // A zero pointer reads as null. Any other pointer is read through an unbounded view, so it
        // must point at a terminated string.
        val it = RawMemory.getLong(address + 0L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setClientId(arena: Arena, value: String?) {
        // Null writes zero. Otherwise the text goes into memory from the given arena, and that
        // arena must outlive every use of this struct.
        RawMemory.putLong(address + 0L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getClientSecret(arena: Arena): String? {
        val it = RawMemory.getLong(address + 8L)
        return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setClientSecret(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

}
