/*
 * Wraps a native 16-byte options struct by address, reading and writing it in place. allocate
 * reserves it in an arena and sets the int at offset 0 to 1, while the string pointer lives at
 * offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCAudioUnregisterPlatformUserOptions(val address: Long) {

    fun getPlatformUserId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        // A zero pointer maps to null; otherwise the text is read up to its terminating NUL.
        return if (ptr != 0L) MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0) else null
    }

    fun setPlatformUserId(arena: Arena, value: String?) {
        val ptr = if (value != null) arena.allocateFrom(value).address() else 0L
        RawMemory.putLong(address + 8, ptr)
    }

    override fun toString(): String {
        return "RTCAudioUnregisterPlatformUserOptions(address=$address)"
    }

    companion object {
        const val SIZE: Long = 16

        val NULL = RTCAudioUnregisterPlatformUserOptions(0L)

        fun allocate(arena: Arena): RTCAudioUnregisterPlatformUserOptions {
            val struct = RTCAudioUnregisterPlatformUserOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
