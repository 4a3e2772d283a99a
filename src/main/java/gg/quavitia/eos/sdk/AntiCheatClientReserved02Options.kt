/*
 * Wraps a 32-byte native struct of reserved fields behind an int API version at offset 0, which
 * allocate sets to 1. Bytes 4 to 7 go unused so that reserved1 is 8-byte aligned. The two ints at
 * 16 and 20 pack into one 8-byte slot before reserved4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatClientReserved02Options(val address: Long) {
    /**
     * Occupies offsets 8 to 15.
     */
    var reserved1: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    var reserved2: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)
    var reserved3: Int
        get() = RawMemory.getInt(address + 20)
        set(value) = RawMemory.putInt(address + 20, value)
    /**
     * Ends at byte 32, which matches SIZE, so the struct has no trailing padding.
     */
    var reserved4: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    companion object {
        const val SIZE = 32L
        val NULL = AntiCheatClientReserved02Options(0)

        fun allocate(arena: Arena): AntiCheatClientReserved02Options {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientReserved02Options(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
