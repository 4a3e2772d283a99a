package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the KWS Query Permissions API.
 */
@JvmInline
value class KWSQueryPermissionsOptions(
    val address: Long,
) {
    /**
     * The currently logged in user in the EOS SDK
     */
    var localUserId: ProductUserId
        /**
         * Offset 0 holds the int apiVersion written by allocate; 4 bytes of padding put this
         * handle at 8.
         */
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    companion object {
        /**
         * 16 = 4-byte apiVersion, 4 bytes padding, 8-byte user handle.
         */
        const val SIZE: Long = 16L

        val NULL: KWSQueryPermissionsOptions = KWSQueryPermissionsOptions(0L)

        /**
         * Allocate a new [KWSQueryPermissionsOptions] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSQueryPermissionsOptions {
            val struct = KWSQueryPermissionsOptions(arena.allocate(SIZE).address())
            // Initialize apiVersion
            RawMemory.putInt(struct.address + 0L, 1)

            return struct
        }
    }
}
