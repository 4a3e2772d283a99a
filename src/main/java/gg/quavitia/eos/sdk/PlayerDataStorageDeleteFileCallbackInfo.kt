/*
 * Reads and writes the result record given to a file-deletion completion. It holds a result code
 * at 0, the caller's clientData echoed back at 8, and the requesting user at 16. The wrapper holds
 * only an address, so its fields are valid only as long as the memory behind it. allocate lets
 * code build such a record in an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the DeleteFile function.
 *
 */
@JvmInline
value class PlayerDataStorageDeleteFileCallbackInfo(val address: Long) {
    /**
     * Result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /**
     * Client-specified data passed into the DeleteFile function.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The product user id of the local user who initiated this request.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * Callback info has no API version field, since offset 0 holds resultCode. So allocate writes
     * nothing into the fresh memory.
     */
    companion object {
        // resultCode int at 0 padded to 8, clientData at 8, localUserId at 16, giving 24 bytes.
        const val SIZE: Long = 24

        // Reserves 24 bytes and returns them without writing anything, so resultCode must be set
        // before it is read.
        fun allocate(arena: Arena): PlayerDataStorageDeleteFileCallbackInfo = PlayerDataStorageDeleteFileCallbackInfo(arena.allocate(SIZE).address())

        // Address 0 stands for no callback info. It is not a readable record.
        val NULL = PlayerDataStorageDeleteFileCallbackInfo(0)
    }
}
