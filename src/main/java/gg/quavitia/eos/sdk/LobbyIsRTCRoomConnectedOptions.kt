package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_IsRTCRoomConnectedOptions:
 * ```c
 * typedef struct {
 *   int32_t ApiVersion;
 *   EOS_LobbyId LobbyId;
 *   EOS_ProductUserId LocalUserId;
 * } EOS_Lobby_IsRTCRoomConnectedOptions;
 * ```
 *
 * ApiVersion at offset 0–3, 4 bytes of padding we don't set,
 * LobbyId at offset 8, LocalUserId at offset 16.
 */
@JvmInline
value class LobbyIsRTCRoomConnectedOptions(val address: Long) {
    /**
     * LobbyId is moved as a raw 8-byte value, with no wrapper type as localUserId has.
     */
    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 8) // skip apiVersion(4) + 4 bytes padding
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16)) // offset 16
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    companion object {
        const val SIZE = 24L // 4 (int32) + 4 (padding) + 8 (lobbyId) + 8 (productUserId)

        /**
         * Address 0 has no backing memory, so this instance's properties must not be used.
         */
        val NULL = LobbyIsRTCRoomConnectedOptions(0L)

        /**
         * Writes only the 4-byte ApiVersion. The padding at 4–7 and both id fields are left as the
         * arena returned them.
         */
        fun allocate(arena: Arena): LobbyIsRTCRoomConnectedOptions {
            val seg = arena.allocate(SIZE)
            // Store ApiVersion=1 in first 4 bytes
            val o = LobbyIsRTCRoomConnectedOptions(seg.address())
            RawMemory.putInt(o.address, 1)
            return o
        }
    }
}
