/*
 * Wraps an arena-backed native struct of 32 bytes, read and written through its raw address.
 * `allocate` reserves the bytes and writes 1 into the int at offset 0, and the properties then
 * fill the two user handles and the socket handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PCloseConnectionOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 32L

        /**
         * `NULL` wraps address 0, for call sites that pass no struct at all.
         */
        val NULL = P2PCloseConnectionOptions(0L)

        fun allocate(arena: Arena): P2PCloseConnectionOptions {
            val struct = P2PCloseConnectionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    // The handle slots sit at offsets 8, 16 and 24, and each holds the address taken from the
    // wrapper passed to the setter.
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }
    var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }
    var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24L))
        set(value) {
            RawMemory.putLong(address + 24L, value.address)
        }
}
