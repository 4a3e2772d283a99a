/*
 * Wraps a 16-byte native options struct holding a version int at offset 0, padded to 8, and one
 * user id handle at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectUnlinkAccountOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + LOCAL_USER_ID_OFFSET))
        set(value) {
            RawMemory.putLong(address + LOCAL_USER_ID_OFFSET, value.address)
        }

    companion object {
        const val SIZE = 16L

        private const val API_VERSION_OFFSET = 0L
        private const val LOCAL_USER_ID_OFFSET = 8L

        val NULL = ConnectUnlinkAccountOptions(0L)

        fun allocate(arena: Arena): ConnectUnlinkAccountOptions {
            val struct = ConnectUnlinkAccountOptions(arena.allocate(SIZE).address())
            // Written once at allocation, since no property exposes this field and allocate is the
            // only code here that writes it.
            RawMemory.putInt(struct.address + API_VERSION_OFFSET, 1)
            return struct
        }
    }
}
