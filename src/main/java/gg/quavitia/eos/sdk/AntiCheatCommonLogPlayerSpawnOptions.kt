/*
 * Accesses a 24-byte native options record by raw address: a player handle as a long at offset 8,
 * then team and character ids as ints at 16 and 20, filling the record exactly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonLogPlayerSpawnOptions(val address: Long) {

    var spawnedPlayerHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var teamId: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    var characterId: Int
        get() = RawMemory.getInt(address + 20)
        set(value) = RawMemory.putInt(address + 20, value)

    companion object {
        internal const val SIZE = 24L

        val NULL = AntiCheatCommonLogPlayerSpawnOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogPlayerSpawnOptions {
            val struct = AntiCheatCommonLogPlayerSpawnOptions(arena.allocate(SIZE).address())
            // Stamps the leading int with 1; the other three fields are left to the caller.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
