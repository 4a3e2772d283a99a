package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Represents the name and value of an option for an RTC feature
 */
@JvmInline
value class RTCOption(val address: Long) {
    companion object {
        /**
         * SIZE 24: the 4-byte API version at 0 and 4 padding bytes, then the key and value string
         * pointers at 8 and 16.
         */
        const val SIZE = 24L

        val NULL = RTCOption(0L)

        fun allocate(arena: Arena): RTCOption {
            val struct = RTCOption(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /**
     * Name of the option to set
     * type: String
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    fun getKey(arena: Arena): String? {
        val v = RawMemory.getLong(address + 8)
        if (v == 0L) {
            return null
        }
        // A zero pointer yields null. Otherwise the view is widened to Long.MAX_VALUE because the
        // length is unknown, and read up to the terminator.
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Name of the option to set
     * type: String
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    fun setKey(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // Null clears the field to 0. Otherwise only the address of the arena copy is kept, so
            // the arena must outlive the option.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 8, v)
    }

    /**
     * Value to set
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun getValue(arena: Arena): String? {
        val v = RawMemory.getLong(address + 16)
        if (v == 0L) {
            return null
        }
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Value to set
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun setValue(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // This follows the same lifetime rule as the key: the string belongs to arena, not to
            // this struct.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 16, v)
    }
}
