package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the KWS Request Permissions API.
 */
@JvmInline
value class KWSRequestPermissionsOptions(
    val address: Long,
) {
    /**
     * The currently logged in user in the EOS SDK
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    /**
     * Number of PermissionKeys that are requested.
     */
    var permissionKeyCount: Int
        /**
         * Must equal the number of entries in the list at permissionKeys.
         */
        inline get() = RawMemory.getInt(address + 16L)
        inline set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    /**
     * List of String PermissionKeys that will be requested
     */
    var permissionKeys: Long
        /**
         * The raw address is stored as given; the caller allocates the key list and keeps it valid
         * while these options are in use.
         */
        inline get() = RawMemory.getLong(address + 24L)
        inline set(value) {
            RawMemory.putLong(address + 24L, value)
        }

    companion object {
        /**
         * 32 = int count at 16, 4 bytes padding, then the 8-byte list pointer at 24.
         */
        const val SIZE: Long = 32L

        val NULL: KWSRequestPermissionsOptions = KWSRequestPermissionsOptions(0L)

        /**
         * Allocate a new [KWSRequestPermissionsOptions] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSRequestPermissionsOptions {
            val struct = KWSRequestPermissionsOptions(arena.allocate(SIZE).address())
            // Initialize apiVersion
            RawMemory.putInt(struct.address + 0L, 1)

            return struct
        }
    }
}
