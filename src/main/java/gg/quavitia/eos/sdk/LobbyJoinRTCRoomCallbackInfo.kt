/*
 * Wraps the address of a join-RTC-room callback record and reads or writes each field directly at
 * its fixed offset, with no bounds check. The wrapper owns no memory. allocate reserves the block
 * in a caller's arena, and the record can be used only while that arena is open.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native join-RTC-room callback info struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ResultCode` (enum, 4)
 * - `+0x08`: `ClientData`
 * - `+0x10`: `LobbyId`
 */
@JvmInline
value class LobbyJoinRTCRoomCallbackInfo(val address: Long) {

    /**
     * The 4-byte result sits at 0, and bytes 4 to 7 are padding so clientData is 8-aligned.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address, value.value) }

    var clientData: ClientData
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    companion object {
        // 4 result + 4 padding + 8 clientData + 8 lobbyId = 24.
        const val SIZE: Long = 24

        /**
         * Wraps address 0, so any property access on it would dereference address 0 through 23.
         */
        val NULL = LobbyJoinRTCRoomCallbackInfo(0L)

        /**
         * Callback info carries no ApiVersion, so allocation only reserves the 24 bytes.
         */
        fun allocate(arena: Arena): LobbyJoinRTCRoomCallbackInfo = LobbyJoinRTCRoomCallbackInfo(arena.allocate(SIZE).address())
    }
}
