/*
 * Typed view over the native join-by-id callback record, where the 4-byte resultCode at offset 0
 * is padded to 8 so clientData and lobbyId fall on 8-byte boundaries at 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_JoinLobbyByIdCallbackInfo
 */
@JvmInline
value class LobbyJoinLobbyByIdCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(v) {
            RawMemory.putInt(address, v.value)
        }

    var clientData: ClientData
        get() = RawMemory.getLong(address + 8)
        set(v) {
            RawMemory.putLong(address + 8, v)
        }

    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 16)
        set(v) {
            RawMemory.putLong(address + 16, v)
        }

    companion object {
        const val SIZE = 24L
        val NULL = LobbyJoinLobbyByIdCallbackInfo(0L)
        /**
         * allocate writes no field, since this struct has no version to stamp.
         */
        fun allocate(arena: Arena) = LobbyJoinLobbyByIdCallbackInfo(arena.allocate(SIZE).address())
    }
}
