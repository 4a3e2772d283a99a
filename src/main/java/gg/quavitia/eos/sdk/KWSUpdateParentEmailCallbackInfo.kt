package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Return value from [KWSUpdateParentEmailCallback].
 */
@JvmInline
value class KWSUpdateParentEmailCallbackInfo(
    val address: Long,
) {
    /**
     * The common result code for this operation.
     */
    var resultCode: EosResult
        /**
         * No apiVersion here: the result code sits at offset 0, and clientData starts at 8 after 4
         * bytes of padding.
         */
        inline get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        inline set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }

    /**
     * Context that is passed into [KWSUpdateParentEmailCallback].
     */
    var clientData: Long
        inline get() = RawMemory.getLong(address + 8L)
        inline set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    /**
     * Product User ID for which the parent email was updated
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
         * Wraps address 0; any field access through it touches address 0.
         */
        val NULL: KWSUpdateParentEmailCallbackInfo = KWSUpdateParentEmailCallbackInfo(0L)

        /**
         * Allocate a new [KWSUpdateParentEmailCallbackInfo] in the given arena.
         */
        inline fun allocate(arena: Arena): KWSUpdateParentEmailCallbackInfo {
            val struct = KWSUpdateParentEmailCallbackInfo(arena.allocate(SIZE).address())

            return struct
        }
    }
}
