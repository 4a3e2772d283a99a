/*
 * Wraps a 32-byte native struct: allocate stores 1 in the int at offset 0, peerHandle is a Long at
 * 8, dataLengthBytes an int at 16 and data a Long at 24. Bytes 4 to 7 and 20 to 23 belong to no
 * property.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientReceiveMessageFromPeerOptions(
    public val address: Long
) {
    /**
     * Offset 8 rather than 4 leaves bytes 4 to 7 unused. Changing it would also shift the offsets
     * of data and the value of SIZE.
     */
    public var peerHandle: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    public var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    public var `data`: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) {
            RawMemory.putLong(address + 24L, value)
        }

    public companion object {
        public const val SIZE: Long = 32L

        public val NULL: AntiCheatClientReceiveMessageFromPeerOptions =
            AntiCheatClientReceiveMessageFromPeerOptions(0L)

        public fun allocate(arena: Arena): AntiCheatClientReceiveMessageFromPeerOptions {
            val struct = AntiCheatClientReceiveMessageFromPeerOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
