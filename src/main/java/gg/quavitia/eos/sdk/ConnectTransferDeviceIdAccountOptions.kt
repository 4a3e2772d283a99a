/*
 * Builds the 32-byte native options struct for a device id account transfer. allocate reserves it
 * in an arena and writes version 1 at offset 0. Three user id handles sit at offsets 8, 16 and 24.
 * Each setter stores only the handle's address, not a copy of the id.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectTransferDeviceIdAccountOptions(
    val address: Long,
) {
    var primaryLocalUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + PRIMARY_LOCAL_USER_ID_OFFSET))
        set(value) {
            RawMemory.putLong(address + PRIMARY_LOCAL_USER_ID_OFFSET, value.address)
        }
    var localDeviceUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + LOCAL_DEVICE_USER_ID_OFFSET))
        set(value) {
            RawMemory.putLong(address + LOCAL_DEVICE_USER_ID_OFFSET, value.address)
        }
    var productUserIdToPreserve: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + PRODUCT_USER_ID_TO_PRESERVE_OFFSET))
        set(value) {
            RawMemory.putLong(address + PRODUCT_USER_ID_TO_PRESERVE_OFFSET, value.address)
        }

    companion object {
        const val SIZE = 32L

        private const val API_VERSION_OFFSET = 0L
        private const val PRIMARY_LOCAL_USER_ID_OFFSET = 8L
        private const val LOCAL_DEVICE_USER_ID_OFFSET = 16L
        private const val PRODUCT_USER_ID_TO_PRESERVE_OFFSET = 24L

        /**
         * Wraps address 0 and has no backing memory, so its property accessors must not be called.
         */
        val NULL = ConnectTransferDeviceIdAccountOptions(0L)

        fun allocate(arena: Arena): ConnectTransferDeviceIdAccountOptions {
            val struct = ConnectTransferDeviceIdAccountOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + API_VERSION_OFFSET, 1)
            return struct
        }
    }
}
