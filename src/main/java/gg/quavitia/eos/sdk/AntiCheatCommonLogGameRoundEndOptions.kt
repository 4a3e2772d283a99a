/*
 * Reads and writes an 8-byte native options record by raw address, with the winning team id as an
 * int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonLogGameRoundEndOptions(val address: Long) {

    var winningTeamId: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    companion object {
        internal const val SIZE = 8L

        val NULL = AntiCheatCommonLogGameRoundEndOptions(0)

        fun allocate(arena: Arena): AntiCheatCommonLogGameRoundEndOptions {
            val struct = AntiCheatCommonLogGameRoundEndOptions(arena.allocate(SIZE).address())
            // Stamps the leading int with 1 before returning; the caller sets the remaining field.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
