/*
 * Wraps a raw native address as a 16-byte options struct for receiving a server message. The int
 * at offset 0 holds the API version, the int at 4 holds dataLengthBytes and the 8-byte pointer at
 * 8 holds data. Every accessor reads or writes that memory directly, and allocate writes version 1
 * before returning.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatClientReceiveMessageFromServerOptions(val address: Long) {
    var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)
    /**
     * Only the 8-byte address is stored here, not the bytes it points to, so dataLengthBytes must
     * be set separately to match that buffer.
     */
    var data: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L
        val NULL = AntiCheatClientReceiveMessageFromServerOptions(0)

        fun allocate(arena: Arena): AntiCheatClientReceiveMessageFromServerOptions {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientReceiveMessageFromServerOptions(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
