/*
 * Views a 16-byte native struct by its address, whose only field is a client handle at offset 8,
 * after the leading int that allocate sets to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatServerUnregisterClientOptions(val address: Long) {
    var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    companion object {
        const val SIZE = 16L
        /**
         * NULL wraps address zero and does not point at any allocated struct.
         */
        val NULL = AntiCheatServerUnregisterClientOptions(0L)

        fun allocate(arena: Arena): AntiCheatServerUnregisterClientOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AntiCheatServerUnregisterClientOptions(ptr.address())
        }
    }
}
