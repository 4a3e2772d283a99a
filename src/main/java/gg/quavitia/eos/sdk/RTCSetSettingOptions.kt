/*
 * Builds a 24-byte options struct: a version int at 0, padded to 8, then pointers to a setting
 * name at 8 and a setting value at 16. Use allocate so the version is set, then store strings
 * through the setters. Each setter copies its string into the given arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCSetSettingOptions(val address: Long) {
    companion object {
        const val SIZE = 24L
        val NULL: RTCSetSettingOptions = RTCSetSettingOptions(0L)

        fun allocate(arena: Arena): RTCSetSettingOptions {
            val struct = RTCSetSettingOptions(arena.allocate(SIZE).address())
            // api version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    fun getSettingName(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setSettingName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * The arena parameter is not used when reading; the string is decoded straight from the stored
     * pointer.
     */
    fun getSettingValue(arena: Arena): String? =
        RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setSettingValue(arena: Arena, value: String?) {
        // The copied string lives in the arena, so it stays valid only while that arena is open.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
