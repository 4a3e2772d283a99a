/*
 * Lays out a 64-byte native block of send options over a raw address, with version 3 stamped at
 * offset 0 by allocate. Ids fill 64-bit slots at 8, 16 and 24, then come a one-byte channel, an
 * int length, a 64-bit data value and three ints, and every property goes straight to memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PSendPacketOptions(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    var remoteUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    var socketId: P2PSocketId
        get() = P2PSocketId(RawMemory.getLong(address + 24))
        set(value) { RawMemory.putLong(address + 24, value.address) }

    var channel: Byte
        get() = RawMemory.getByte(address + 32)
        set(value) { RawMemory.putByte(address + 32, value) }

    /**
     * This field is at offset 36, not 33: bytes 33 to 35 after the one-byte channel are padding
     * that aligns the int.
     */
    var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 36)
        set(value) { RawMemory.putInt(address + 36, value) }

    var data: Long
        get() = RawMemory.getLong(address + 40)
        set(value) { RawMemory.putLong(address + 40, value) }

    /**
     * The flag is stored as an int: writing gives 1 or 0, and reading treats any nonzero value,
     * such as 2, as true.
     */
    var allowDelayedDelivery: Boolean
        get() = RawMemory.getInt(address + 48) != 0
        set(value) { RawMemory.putInt(address + 48, if (value) 1 else 0) }

    var reliability: EPacketReliability
        get() = EPacketReliability(RawMemory.getInt(address + 52))
        set(value) { RawMemory.putInt(address + 52, value.value) }

    var disableAutoAcceptConnection: Boolean
        get() = RawMemory.getInt(address + 56) != 0
        set(value) { RawMemory.putInt(address + 56, if (value) 1 else 0) }

    companion object {
        const val SIZE = 64L

        val NULL = P2PSendPacketOptions(0L)

        fun allocate(arena: Arena): P2PSendPacketOptions {
            val struct = P2PSendPacketOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 3) // API version
            return struct
        }
    }
}
