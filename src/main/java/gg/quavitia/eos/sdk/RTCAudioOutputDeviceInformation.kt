package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Data about a audio device used for outputting audio
 */
@JvmInline
value class RTCAudioOutputDeviceInformation(
    /** Native address of the struct. */
    val address: Long
) {
    /* Field declarations */

    /** If true, then this is the default output device. */
    var defaultDevice: Boolean
        get() = RawMemory.getInt(address + 4L) != 0
        set(value) = RawMemory.putInt(address + 4L, if (value) 1 else 0)

    /** A string identifying this device. */
    fun getDeviceId(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { pointerAddr ->
            if (pointerAddr == 0L) null else MemorySegment.ofAddress(pointerAddr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setDeviceId(
        arena: Arena,
        value: String?
    ) {
        // The struct keeps only the pointer, so the copied string stays valid only while arena is
        // open. Null stores a zero pointer, which the getter reads back as null.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /** A string name describing this device. */
    fun getDeviceName(arena: Arena): String? =
        RawMemory.getLong(address + 16L).let { pointerAddr ->
            if (pointerAddr == 0L) null else MemorySegment.ofAddress(pointerAddr).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setDeviceName(
        arena: Arena,
        value: String?
    ) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        /**
         * Version int at 0, boolean stored as int at 4, then two 8-byte pointers at 8 and 16: 4 +
         * 4 + 8 + 8 = 24.
         */
        const val SIZE: Long = 24L

        /**
         * Zero address, so no accessor may be used on it.
         */
        val NULL: RTCAudioOutputDeviceInformation = RTCAudioOutputDeviceInformation(0L)

        /* Struct allocation */

        /**
         * Allocates a [RTCAudioOutputDeviceInformation] using the given [Arena].
         *
         * The allocated structure will have its API version field set to 1.
         */
        fun allocate(arena: Arena): RTCAudioOutputDeviceInformation {
            val struct = RTCAudioOutputDeviceInformation(arena.allocate(SIZE).address())

            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)

            return struct
        }
    }
}
