package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for querying information about audio output devices
 */
@JvmInline
value class RTCAudioQueryOutputDevicesInformationOptions(
    /** Native address of the struct. */
    val address: Long
) {
    companion object {
        /**
         * Only the 4-byte API version field, with no other fields.
         */
        const val SIZE: Long = 4L

        val NULL: RTCAudioQueryOutputDevicesInformationOptions = RTCAudioQueryOutputDevicesInformationOptions(0L)

        /* Struct allocation */

        /**
         * Allocates a [RTCAudioQueryOutputDevicesInformationOptions] using the given [Arena].
         *
         * The allocated structure will have its API version field set to 1.
         */
        fun allocate(arena: Arena): RTCAudioQueryOutputDevicesInformationOptions {
            // The version written below is the struct's only content, so it must be set before the
            // struct is passed on.
            val struct = RTCAudioQueryOutputDevicesInformationOptions(arena.allocate(SIZE).address())

            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)

            return struct
        }
    }
}
