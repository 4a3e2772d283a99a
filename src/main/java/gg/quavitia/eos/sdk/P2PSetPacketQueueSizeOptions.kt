/*
 * Wraps a 24-byte native block that holds version 1 at offset 0 and two 64-bit queue limits at 8
 * and 16, which the properties read and write in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PSetPacketQueueSizeOptions(val address: Long) {

    /**
     * The field is at offset 8 because the 4-byte version is followed by 4 bytes of alignment
     * padding.
     */
    var incomingPacketQueueMaxSizeBytes: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var outgoingPacketQueueMaxSizeBytes: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    companion object {
        const val SIZE = 24L

        val NULL = P2PSetPacketQueueSizeOptions(0L)

        fun allocate(arena: Arena): P2PSetPacketQueueSizeOptions {
            val struct = P2PSetPacketQueueSizeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
