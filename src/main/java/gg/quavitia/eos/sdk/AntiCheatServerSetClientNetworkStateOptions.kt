/*
 * Views a 24-byte native struct by its address, with a client handle at offset 8 and a flag at
 * offset 16, and allocate sets the struct's leading int to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatServerSetClientNetworkStateOptions(val address: Long) {
    var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    /**
     * The flag is kept as a 32-bit int, so any nonzero value reads as true and writes store
     * exactly 1 or 0.
     */
    var isNetworkActive: Boolean
        get() = RawMemory.getInt(address + 16) != 0
        set(value) { RawMemory.putInt(address + 16, if (value) 1 else 0) }

    companion object {
        const val SIZE = 24L
        val NULL = AntiCheatServerSetClientNetworkStateOptions(0L)

        fun allocate(arena: Arena): AntiCheatServerSetClientNetworkStateOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AntiCheatServerSetClientNetworkStateOptions(ptr.address())
        }
    }
}
