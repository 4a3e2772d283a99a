package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Return value from [KWSRequestPermissionsCallback].
 */
@JvmInline
value class KWSRequestPermissionsCallbackInfo(
    val address: Long,
) {
    /**
     * The common result code for this operation.
     */
    var resultCode: EosResult
        /**
         * Unlike the options structs, there is no apiVersion here; the result code sits at offset
         * 0.
         */
        inline get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        inline set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }

    /**
     * Context that is passed into [KWSRequestPermissionsCallback].
     */
    var clientData: Long
        inline get() = RawMemory.getLong(address + 8L)
        inline set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    /**
     * Product User ID for which the permissions were requested
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16L))
        inline set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }

    companion object {
        /**
         * 24 = 4-byte result code, 4 bytes padding, 8-byte clientData, 8-byte user handle.
         */
        const val SIZE: Long = 24L

        /**
         * Wraps address 0; reading or writing any field through it would touch address 0.
         */
        val NULL: KWSRequestPermissionsCallbackInfo = KWSRequestPermissionsCallbackInfo(0L)

        /**
         * Allocate a new [KWSRequestPermissionsCallbackInfo] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSRequestPermissionsCallbackInfo {
            val struct = KWSRequestPermissionsCallbackInfo(arena.allocate(SIZE).address())

            return struct
        }
    }
}
