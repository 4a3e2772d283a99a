/*
 * Reads and writes a 24-byte native callback result struct at a raw address. It holds an int
 * result code at offset 0, padded to 8, followed by an 8-byte client data value and a user id
 * handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectTransferDeviceIdAccountCallbackInfo(
    val address: Long,
) {
    /**
     * The stored int is mapped through EosResult.fromValue on every read, so nothing is cached on
     * the Kotlin side.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + RESULT_CODE_OFFSET))
        set(value) {
            RawMemory.putInt(address + RESULT_CODE_OFFSET, value.value)
        }
    var clientData: Long
        get() = RawMemory.getLong(address + CLIENT_DATA_OFFSET)
        set(value) {
            RawMemory.putLong(address + CLIENT_DATA_OFFSET, value)
        }
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + LOCAL_USER_ID_OFFSET))
        set(value) {
            RawMemory.putLong(address + LOCAL_USER_ID_OFFSET, value.address)
        }

    companion object {
        const val SIZE = 24L

        private const val RESULT_CODE_OFFSET = 0L
        private const val CLIENT_DATA_OFFSET = 8L
        private const val LOCAL_USER_ID_OFFSET = 16L

        val NULL = ConnectTransferDeviceIdAccountCallbackInfo(0L)

        /**
         * Unlike the options structs, no version field is written here, and the fields hold
         * whatever the arena returned until they are set.
         */
        fun allocate(arena: Arena): ConnectTransferDeviceIdAccountCallbackInfo {
            val struct = ConnectTransferDeviceIdAccountCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
