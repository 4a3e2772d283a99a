/*
 * Wraps a native address as a typed view of the room-name options struct, reading and writing each
 * field directly at its fixed byte offset with no copy kept on the Kotlin side. allocate reserves
 * SIZE bytes from the arena and stamps ApiVersion 1 at offset 0, so it should come before any
 * setter calls.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_GetRTCRoomNameOptions:
 * ```c
 * typedef struct {
 *   int32_t ApiVersion;
 *   EOS_LobbyId LobbyId;
 *   EOS_ProductUserId LocalUserId;
 * } EOS_Lobby_GetRTCRoomNameOptions;
 * ```
 */
@JvmInline
value class LobbyGetRTCRoomNameOptions(val address: Long) {
    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 8) // skip version+padding
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    companion object {
        /**
         * Offsets follow from 8-byte alignment: the int32 version ends at byte 4, so lobbyId
         * starts at 8 and localUserId at 16, ending at 24.
         */
        const val SIZE = 24L // 4 (apiVersion) + 4 (padding) + 8 (lobbyId) + 8 (localUserId)
        val NULL = LobbyGetRTCRoomNameOptions(0L)

        fun allocate(arena: Arena): LobbyGetRTCRoomNameOptions {
            val seg = arena.allocate(SIZE)
            // ApiVersion=1
            val o = LobbyGetRTCRoomNameOptions(seg.address())
            RawMemory.putInt(o.address, 1)
            return o
        }
    }
}
