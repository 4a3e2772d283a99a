/*
 * Accesses a 16-byte native options record by raw address, exposing a player handle stored as a
 * long at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonLogPlayerDespawnOptions(val address: Long) {

    var despawnedPlayerHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        internal const val SIZE = 16L

        val NULL = AntiCheatCommonLogPlayerDespawnOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogPlayerDespawnOptions {
            val struct = AntiCheatCommonLogPlayerDespawnOptions(arena.allocate(SIZE).address())
            // Stamps the leading int with 1; the handle is left for the caller to set.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
