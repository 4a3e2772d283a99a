package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_HardMuteMemberOptions:
 * ```c
 * typedef struct {
 *   int32_t ApiVersion;
 *   EOS_LobbyId LobbyId;
 *   EOS_ProductUserId LocalUserId;
 *   EOS_ProductUserId TargetUserId;
 *   EOS_Bool bHardMute;
 * } EOS_Lobby_HardMuteMemberOptions;
 * ```
 */
@JvmInline
value class LobbyHardMuteMemberOptions(val address: Long) {
    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 8) // offset 8: skip 4 bytes + 4 bytes padding
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16)) // offset 16
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24)) // offset 24
        set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    /**
     * EOS_Bool is a 4-byte int. Any nonzero value reads as true, and the setter only ever writes 1
     * or 0.
     */
    var hardMute: Boolean
        get() = RawMemory.getInt(address + 32) != 0 // offset 32
        set(value) {
            RawMemory.putInt(address + 32, if (value) 1 else 0)
        }

    companion object {
        /**
         * The last 4 padding bytes round 36 up to 40, a multiple of the 8-byte pointer alignment.
         */
        const val SIZE = 40L // 4 (apiVersion) + 4 (padding) + 8 (lobbyId) + 8 (localUserId) + 8 (targetUserId) + 4 (hardMute) + 4 (padding)
        val NULL = LobbyHardMuteMemberOptions(0L)

        /**
         * Only ApiVersion is set. lobbyId, both user ids and hardMute hold the arena's contents
         * until assigned.
         */
        fun allocate(arena: Arena): LobbyHardMuteMemberOptions {
            val seg = arena.allocate(SIZE)
            // Default to version=1
            val o = LobbyHardMuteMemberOptions(seg.address())
            RawMemory.putInt(o.address, 1)
            return o
        }
    }
}
