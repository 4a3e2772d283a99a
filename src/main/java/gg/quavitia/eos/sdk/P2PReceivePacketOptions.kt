/*
 * Wraps a 32-byte native block of receive options. allocate stamps version 2 at offset 0, and each
 * property reads or writes memory at the address on every access.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PReceivePacketOptions(val address: Long) {

    /**
     * This field starts at offset 8, not 4: bytes 4 to 7 after the int version are padding that
     * puts it on an 8-byte boundary.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    var maxDataSizeBytes: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }

    var requestedChannel: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    companion object {
        const val SIZE = 32L

        val NULL = P2PReceivePacketOptions(0L)

        fun allocate(arena: Arena): P2PReceivePacketOptions {
            val struct = P2PReceivePacketOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2) // API version
            return struct
        }
    }
}
