/*
 * Wraps a 16-byte native options struct by address; allocate stamps the version int at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UIPrePresentOptions(val address: Long) {

    /**
     * Bytes 4 to 7 are unused, so this 8-byte value sits on an 8-byte boundary.
     */
    var platformSpecificData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    companion object {
        const val SIZE = 16L
        val NULL = UIPrePresentOptions(0L)

        fun allocate(arena: Arena): UIPrePresentOptions {
            val ss = UIPrePresentOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 1) // API version
            return ss
        }
    }
}
