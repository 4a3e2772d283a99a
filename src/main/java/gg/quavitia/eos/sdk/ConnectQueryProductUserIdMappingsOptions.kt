/*
 * Views a 40-byte native options struct at a raw address, reading and writing each field at a
 * fixed offset through RawMemory. allocate reserves the memory in an arena and writes version 2
 * into the leading field. Callers then fill in the user id, account type, and id array pointer
 * with its count.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectQueryProductUserIdMappingsOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + LOCAL_USER_ID_OFFSET))
        set(value) {
            RawMemory.putLong(address + LOCAL_USER_ID_OFFSET, value.address)
        }
    var accountIdType_DEPRECATED: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + ACCOUNT_ID_TYPE_DEPRECATED_OFFSET))
        set(value) {
            RawMemory.putInt(address + ACCOUNT_ID_TYPE_DEPRECATED_OFFSET, value.value)
        }
    /**
     * Stored as a bare address whose element count lives separately in productUserIdCount, so the
     * two are meant to be set together.
     */
    var productUserIds: Long
        get() = RawMemory.getLong(address + PRODUCT_USER_IDS_OFFSET)
        set(value) {
            RawMemory.putLong(address + PRODUCT_USER_IDS_OFFSET, value)
        }
    var productUserIdCount: Int
        get() = RawMemory.getInt(address + PRODUCT_USER_ID_COUNT_OFFSET)
        set(value) {
            RawMemory.putInt(address + PRODUCT_USER_ID_COUNT_OFFSET, value)
        }

    companion object {
        /**
         * The size is 40 bytes because the int at 16 is padded to 24 to keep the following 8-byte
         * pointer aligned, and the int at 32 is padded out to 40.
         */
        const val SIZE = 40L

        private const val API_VERSION_OFFSET = 0L
        private const val LOCAL_USER_ID_OFFSET = 8L
        private const val ACCOUNT_ID_TYPE_DEPRECATED_OFFSET = 16L
        private const val PRODUCT_USER_IDS_OFFSET = 24L
        private const val PRODUCT_USER_ID_COUNT_OFFSET = 32L

        val NULL = ConnectQueryProductUserIdMappingsOptions(0L)

        fun allocate(arena: Arena): ConnectQueryProductUserIdMappingsOptions {
            val struct = ConnectQueryProductUserIdMappingsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + API_VERSION_OFFSET, 2)
            return struct
        }
    }
}
