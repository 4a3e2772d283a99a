package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for querying information about audio input devices
 */
@JvmInline
value class RTCAudioQueryInputDevicesInformationOptions(
    /** Native address of the struct. */
    val address: Long
) {
    companion object {
        /**
         * Only the 4-byte API version field, with no other fields.
         */
        const val SIZE: Long = 4L

        val NULL: RTCAudioQueryInputDevicesInformationOptions = RTCAudioQueryInputDevicesInformationOptions(0L)

        /* Struct allocation */

        /**
         * Allocates a [RTCAudioQueryInputDevicesInformationOptions] using the given [Arena].
         *
         * The allocated structure will have its API version field set to 1.
         */
        fun allocate(arena: Arena): RTCAudioQueryInputDevicesInformationOptions {
            // The version written below is the struct's only content, so it must be set before the
            // struct is passed on.
            val struct = RTCAudioQueryInputDevicesInformationOptions(arena.allocate(SIZE).address())

            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)

            return struct
        }
    }
}
