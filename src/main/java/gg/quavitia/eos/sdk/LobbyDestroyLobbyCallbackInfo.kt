/*
 * Maps a 24-byte native record onto three properties: an int result at offset 0, a long at 8 and a
 * long at 16. Every access reads or writes memory directly through RawMemory. allocate only
 * reserves the block, and NULL is a view of address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@Suppress("CanBeVal", "NOTHING_TO_INLINE")
@JvmInline
value class LobbyDestroyLobbyCallbackInfo
    @UsedByGeneratedCode constructor(val address: Long)
{
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) { RawMemory.putInt(address + 0L, value.value) }
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) { RawMemory.putLong(address + 8L, value) }
    var lobbyId: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) { RawMemory.putLong(address + 16L, value) }

    companion object {
        internal const val SIZE = 24L

        fun allocate(arena: Arena): LobbyDestroyLobbyCallbackInfo = LobbyDestroyLobbyCallbackInfo(arena.allocate(SIZE).address())

        val NULL: LobbyDestroyLobbyCallbackInfo = LobbyDestroyLobbyCallbackInfo(0L)
    }
}
