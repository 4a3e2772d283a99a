/*
 * Accesses a 24-byte native options record by raw address, with two player handles as longs at
 * offsets 8 and 16 after a leading int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonLogPlayerReviveOptions(val address: Long) {

    var revivedPlayerHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var reviverPlayerHandle: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    companion object {
        internal const val SIZE = 24L

        val NULL = AntiCheatCommonLogPlayerReviveOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogPlayerReviveOptions {
            val struct = AntiCheatCommonLogPlayerReviveOptions(arena.allocate(SIZE).address())
            // Stamps the leading int with 1 and leaves both handles for the caller to fill.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
