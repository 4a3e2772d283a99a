/*
 * Views a 24-byte native record by its address and reads or writes each field at a fixed byte
 * offset through RawMemory. Nothing is copied, so every get and set goes straight to memory. The
 * view is only usable while the memory behind the address stays alive.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@Suppress("CanBeVal", "NOTHING_TO_INLINE")
@JvmInline
value class LobbyCreateLobbyCallbackInfo
    @UsedByGeneratedCode constructor(val address: Long)
{
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) { RawMemory.putInt(address + 0L, value.value) }
    // The int result ends at byte 4, so bytes 4 to 7 are skipped and this 8-byte field starts at
    // 8.
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) { RawMemory.putLong(address + 8L, value) }
    var lobbyId: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) { RawMemory.putLong(address + 16L, value) }

    companion object {
        internal const val SIZE = 24L

        /**
         * Unlike the options records, allocate writes nothing at offset 0, so every field holds
         * whatever the arena gives.
         */
        fun allocate(arena: Arena): LobbyCreateLobbyCallbackInfo = LobbyCreateLobbyCallbackInfo(arena.allocate(SIZE).address())

        val NULL: LobbyCreateLobbyCallbackInfo = LobbyCreateLobbyCallbackInfo(0L)
    }
}
