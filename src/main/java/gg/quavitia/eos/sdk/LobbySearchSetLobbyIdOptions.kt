/*
 * Views a 16-byte native struct by address: an int at offset 0, which allocate sets to 1, and a
 * 64-bit lobby id value at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySearchSetLobbyIdOptions(val address: Long) {
    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    override fun toString(): String {
        return "LobbySearchSetLobbyIdOptions(address=$address)"
    }

    companion object {
        const val SIZE = 16L
        val NULL = LobbySearchSetLobbyIdOptions(0L)

        fun allocate(arena: Arena): LobbySearchSetLobbyIdOptions {
            val struct = LobbySearchSetLobbyIdOptions(arena.allocate(SIZE).address())
            // Bytes 4 to 7 are never written by this class.
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
