/*
 * Exposes the 24-byte native result struct for an unlink call, laid out as result code, client
 * data and local user id at offsets 0, 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectUnlinkAccountCallbackInfo(
    val address: Long,
) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + RESULT_CODE_OFFSET))
        set(value) {
            RawMemory.putInt(address + RESULT_CODE_OFFSET, value.value)
        }
    /**
     * An opaque 64-bit value kept as a Long and never interpreted here.
     */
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

        val NULL = ConnectUnlinkAccountCallbackInfo(0L)

        /**
         * Returns the arena-backed struct without writing a version field, since this layout
         * starts with the result code rather than a version slot.
         */
        fun allocate(arena: Arena): ConnectUnlinkAccountCallbackInfo {
            val struct = ConnectUnlinkAccountCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
