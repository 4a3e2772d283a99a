package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Structure containing information about an audio input device.
 */
@JvmInline
value class RTCAudioInputDeviceInformation(val address: Long) {

    /**
     * Defines whether the input device is default.
     */
    var defaultDevice: Boolean
        get() = RawMemory.getInt(address + 4) != 0
        set(value) = RawMemory.putInt(address + 4, if (value) 1 else 0)

    /**
     * Returns the ID of the input device, or null if it is not set.
     */
    fun getDeviceId(arena: Arena): String? {
        // The pointer at offset 8 is read as a NUL-terminated string and 0 maps to null;
        // reinterpret(Long.MAX_VALUE) gives the segment an unbounded length so getString can scan
        // to the terminator.
        return RawMemory.getLong(address + 8).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

    /**
     * Sets the input device ID.
     */
    fun setDeviceId(arena: Arena, value: String?) {
        // The string is copied into arena memory and only its address is stored, so the field is
        // valid only while that arena stays open; null stores 0.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Returns the name of the input device, or null if it is not set.
     */
    fun getDeviceName(arena: Arena): String? {
        return RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

    /**
     * Sets the input device name.
     */
    fun setDeviceName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String {
        return "RTCAudioInputDeviceInformation(address=$address)"
    }



    companion object {

        /**
         * Size of structure memory layout in bytes.
         */
        const val SIZE = 24L

        /**
         * Null pointer of this structure, always zero.
         */
        val NULL = RTCAudioInputDeviceInformation(0L)

        /**
         * Allocates new instance and sets its leading int field to 1.
         *
         * @param arena Arena that will manage memory allocation.
         */
        fun allocate(arena: Arena): RTCAudioInputDeviceInformation {
            // SIZE is 24 bytes: leading int at 0, defaultDevice int at 4, device ID pointer at 8,
            // device name pointer at 16.
            val struct = arena.allocate(
                SIZE,
            ).address()
            RawMemory.putInt(struct, 1)
            return RTCAudioInputDeviceInformation(struct)
        }
    }
}
