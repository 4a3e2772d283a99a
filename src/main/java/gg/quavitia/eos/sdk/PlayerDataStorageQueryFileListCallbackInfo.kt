package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the QueryFileList function.
 *
 */
@JvmInline
value class PlayerDataStorageQueryFileListCallbackInfo(val address: Long) {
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
     * The number of files found.
     */
    var fileCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    /**
     * There is no version field here either, because offset 0 is resultCode.
     */
    companion object {
        // Three 8-byte slots end at 24, and fileCount adds 4 bytes. The size is padded to 32 so it
        // stays a multiple of 8.
        const val SIZE: Long = 32

        /**
         * Allocate the callback info.
         *
         * @param arena the [Arena] to allocate with
         * @return the allocated callback info
         */
        fun allocate(arena: Arena): PlayerDataStorageQueryFileListCallbackInfo =
            PlayerDataStorageQueryFileListCallbackInfo(arena.allocate(SIZE).address())

        // Address 0, for passing no callback info. Its fields must not be accessed.
        val NULL = PlayerDataStorageQueryFileListCallbackInfo(0)
    }
}
