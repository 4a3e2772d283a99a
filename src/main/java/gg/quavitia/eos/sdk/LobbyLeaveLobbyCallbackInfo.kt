/*
 * Views a 24-byte native leave-lobby callback record through its address, decoding the result code
 * and passing the other two slots through as raw Longs. allocate only reserves SIZE bytes in the
 * arena and writes nothing, since this layout has no version field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native leave-lobby callback info struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ResultCode` (enum, 4)
 * - `+0x08`: `ClientData`
 * - `+0x10`: `LobbyId`
 */
@JvmInline
value class LobbyLeaveLobbyCallbackInfo(val address: Long) {

    /**
     * Only 4 bytes are read for the result code; offsets 4 to 7 are padding before clientData at
     * 8.
     */
    var resultCode: EosResult
        inline get() = EosResult.fromValue(RawMemory.getInt(address))
        inline set(value) { RawMemory.putInt(address, value.value) }

    var clientData: Long
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) { RawMemory.putLong(address + 8, value) }

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 16)
        inline set(value) { RawMemory.putLong(address + 16, value) }

    companion object {

        const val SIZE: Long = 24

        val NULL = LobbyLeaveLobbyCallbackInfo(0)

        fun allocate(arena: Arena): LobbyLeaveLobbyCallbackInfo {
            val self = LobbyLeaveLobbyCallbackInfo(arena.allocate(SIZE).address())
            return self
        }
    }
}
