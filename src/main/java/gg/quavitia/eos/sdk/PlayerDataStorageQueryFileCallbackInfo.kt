package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the QueryFile function.
 *
 */
@JvmInline
value class PlayerDataStorageQueryFileCallbackInfo(val address: Long) {
    /**
     * Result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /**
     * Client-specified data passed into the file query function.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The Product User ID of the local user who initiated this request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)
    /**
     * Callback info has no API version field, since offset 0 holds resultCode. So allocate writes
     * nothing into the fresh memory.
     */
    companion object {
        // resultCode int at 0 padded to 8, clientData at 8, localUserId at 16, giving 24 bytes in
        // all.
        const val SIZE: Long = 24

        /**
         * Allocate the callback info.
         *
         * @param arena the [Arena] to allocate with
         * @return the allocated callback info
         */
        fun allocate(arena: Arena): PlayerDataStorageQueryFileCallbackInfo =
            PlayerDataStorageQueryFileCallbackInfo(arena.allocate(SIZE).address())

        // Address 0 stands for no callback info. It is not a readable record.
        val NULL = PlayerDataStorageQueryFileCallbackInfo(0)
    }
}
