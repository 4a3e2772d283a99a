/*
 * Gives typed access to a 24-byte native leave-RTC-room callback record at the wrapped address. It
 * has the same layout as the leave-lobby callback record: a 4-byte result code, then clientData
 * and lobbyId as 8-byte slots at offsets 8 and 16. allocate reserves SIZE bytes in the arena and
 * sets no field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native leave-RTC-room callback info struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ResultCode` (enum, 4)
 * - `+0x08`: `ClientData`
 * - `+0x10`: `LobbyId`
 */
@JvmInline
value class LobbyLeaveRTCRoomCallbackInfo(val address: Long) {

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

        /**
         * NULL wraps address 0, not an allocation.
         */
        val NULL = LobbyLeaveRTCRoomCallbackInfo(0)

        fun allocate(arena: Arena): LobbyLeaveRTCRoomCallbackInfo {
            val self = LobbyLeaveRTCRoomCallbackInfo(arena.allocate(SIZE).address())
            return self
        }
    }
}
