/*
 * Wraps a 16-byte native struct with two 8-byte slots, clientData at offset 0 and lobbyId at 8,
 * and reads and writes them in place through RawMemory; allocate takes the block from an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyLobbyUpdateReceivedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 16L
        val NULL: LobbyLobbyUpdateReceivedCallbackInfo = LobbyLobbyUpdateReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyLobbyUpdateReceivedCallbackInfo =
            LobbyLobbyUpdateReceivedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
}
