/*
 * Wraps an 8-byte native block: allocate writes version 1 as an int at offset 0, and two 16-bit
 * fields sit at 4 and 6.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PSetPortRangeOptions(val address: Long) {

    /**
     * Kotlin's Short is signed, so a port above 32767 reads back negative; for example,
     * 40000.toShort() is -25536.
     */
    var port: Short
        get() = RawMemory.getShort(address + 4)
        set(value) { RawMemory.putShort(address + 4, value) }

    var maxAdditionalPortsToTry: Short
        get() = RawMemory.getShort(address + 6)
        set(value) { RawMemory.putShort(address + 6, value) }

    companion object {
        const val SIZE = 8L

        val NULL = P2PSetPortRangeOptions(0L)

        fun allocate(arena: Arena): P2PSetPortRangeOptions {
            val struct = P2PSetPortRangeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
