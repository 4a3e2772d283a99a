/*
 * Wraps the native logout-options struct: allocate writes version 1 at offset 0 and the
 * localUserId handle sits at offset 8, giving SIZE 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectLogoutOptions(val address: Long) {
    /**
     * The field begins at 8, so no accessor touches bytes 4 to 7, which follow the version int.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    companion object {
        // Allocates the struct and writes its API version into the first field.
        fun allocate(arena: Arena): ConnectLogoutOptions = ConnectLogoutOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address + 0, 1) }
        val NULL: ConnectLogoutOptions = ConnectLogoutOptions(0L)
        const val SIZE: Long = 16L
    }
}
