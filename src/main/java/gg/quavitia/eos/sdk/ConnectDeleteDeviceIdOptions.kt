package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Struct `EOS_Connect_DeleteDeviceIdOptions` (ApiVersion: 1, SIZEOF = 4).
 * Only holds the struct version.
 *
 * Fields:
 * - [ApiVersion]: The version of the EOS_Connect_DeleteDeviceIdOptions struct.
 */
@JvmInline
public value class ConnectDeleteDeviceIdOptions private constructor(public val address: Long) {




    public companion object {
        /**
         * The struct is only the 4-byte ApiVersion, so SIZE is 4 with no padding.
         */
        public const val SIZE: Long = 4
        public val NULL: ConnectDeleteDeviceIdOptions = ConnectDeleteDeviceIdOptions(0L)
        // Allocates the struct and writes its API version (1) into the first field.
        public fun allocate(arena: Arena): ConnectDeleteDeviceIdOptions = ConnectDeleteDeviceIdOptions(arena.allocate(SIZE).address()).also {
            // Writing version 1 fills the struct's whole content.
            RawMemory.putInt(it.address, 1)
        }
    }
}
