/*
 * Maps a 24-byte native struct held in arena memory, with an int at offset 0 that `allocate` sets
 * to 1. It has only a local user handle and a socket handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PCloseConnectionsOptions
private constructor(
    val address: Long,
) {
    companion object {
        /**
         * 8 bytes for the leading int, plus two 8-byte handles, gives 24.
         */
        const val SIZE = 24L

        val NULL = P2PCloseConnectionsOptions(0L)

        fun allocate(arena: Arena): P2PCloseConnectionsOptions {
            val struct = P2PCloseConnectionsOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }
    // The socket handle sits at offset 16 here, because this struct has no remote user slot in
    // front of it.
    var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 16L))
        set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }
}
