/*
 * Views a 48-byte native block as six consecutive 64-bit counters, three for the incoming packet
 * queue and three for the outgoing one, each read or written in place through RawMemory at offsets
 * 0 to 40. It has no version header, so its fields begin at offset 0 and allocate writes nothing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PPacketQueueInfo(val address: Long) {

    var incomingPacketQueueMaxSizeBytes: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

    var incomingPacketQueueCurrentSizeBytes: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var incomingPacketQueueCurrentPacketCount: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    var outgoingPacketQueueMaxSizeBytes: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }

    var outgoingPacketQueueCurrentSizeBytes: Long
        get() = RawMemory.getLong(address + 32)
        set(value) { RawMemory.putLong(address + 32, value) }

    var outgoingPacketQueueCurrentPacketCount: Long
        get() = RawMemory.getLong(address + 40)
        set(value) { RawMemory.putLong(address + 40, value) }

    companion object {
        const val SIZE = 48L

        val NULL = P2PPacketQueueInfo(0L)

        /**
         * Sizes the block from SIZE and sets no fields, so they hold whatever the arena hands
         * back.
         */
        fun allocate(arena: Arena): P2PPacketQueueInfo {
            val struct = P2PPacketQueueInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
