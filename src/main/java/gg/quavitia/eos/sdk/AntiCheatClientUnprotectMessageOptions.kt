/*
 * Wraps a 24-byte native options struct for unprotecting a message, with allocate writing API
 * version 1 at offset 0. The input length is an int at 4 and the input pointer is at 8. The int at
 * 16 gives the output buffer size, and bytes 20 to 23 pad the struct to 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatClientUnprotectMessageOptions(val address: Long) {
    var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)
    var data: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    /**
     * Only the output size is stored here. No output buffer pointer appears in this layout.
     */
    var outBufferSizeBytes: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        const val SIZE = 24L
        val NULL = AntiCheatClientUnprotectMessageOptions(0)

        fun allocate(arena: Arena): AntiCheatClientUnprotectMessageOptions {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientUnprotectMessageOptions(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
