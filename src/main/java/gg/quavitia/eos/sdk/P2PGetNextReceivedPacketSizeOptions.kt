/*
 * Exposes a 24-byte native struct allocated from an `Arena`. Unlike the similar option structs,
 * `allocate` writes 2, not 1, into its leading int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PGetNextReceivedPacketSizeOptions
private constructor(
    val address: Long,
) {
    companion object {
        const val SIZE = 24L

        val NULL = P2PGetNextReceivedPacketSizeOptions(0L)

        fun allocate(arena: Arena): P2PGetNextReceivedPacketSizeOptions {
            val struct = P2PGetNextReceivedPacketSizeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }

    // The local user handle is stored at offset 8 as an address.
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }
    // The channel is a plain 64-bit value at offset 16, not a handle, so it is read and written
    // without any wrapper.
    var requestedChannel: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) {
            RawMemory.putLong(address + 16L, value)
        }
}
