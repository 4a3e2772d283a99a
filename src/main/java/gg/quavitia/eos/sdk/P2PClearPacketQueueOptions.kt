/*
 * Gives typed access to a 32-byte native struct that lives in memory taken from an `Arena` and is
 * passed around only by its raw address. A caller gets one from `allocate`, which puts 1 in the
 * leading int, then sets the two user handles and the socket handle before handing `address` on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PClearPacketQueueOptions
private constructor(
    val address: Long,
) {
    companion object {
        /**
         * Layout is the int at offset 0, then 8-byte slots at 8, 16 and 24, so 24 + 8 = 32 bytes.
         */
        const val SIZE = 32L

        val NULL = P2PClearPacketQueueOptions(0L)

        fun allocate(arena: Arena): P2PClearPacketQueueOptions {
            val struct = P2PClearPacketQueueOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    // Each getter wraps the stored long in a new wrapper, and each setter stores only the handle's
    // address, so the struct keeps a reference, not the handle's data.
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
