/*
 * Typed view over a native hard-mute callback record, where each property reads or writes its
 * struct field at a fixed offset from address, converting resultCode through EosResult and
 * targetUserId through ProductUserId. Unlike the options wrappers, allocate only reserves SIZE
 * bytes and writes nothing, because this struct has no ApiVersion field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_HardMuteMemberCallbackInfo:
 * ```c
 * typedef struct {
 *   EOS_EResult ResultCode;
 *   void* ClientData;
 *   EOS_LobbyId LobbyId;
 *   EOS_ProductUserId TargetUserId;
 * } EOS_Lobby_HardMuteMemberCallbackInfo;
 * ```
 */
@JvmInline
value class LobbyHardMuteMemberCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address)) // offset 0
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    /**
     * ClientData is pointer-sized and 8-byte aligned, so it sits at offset 8 after the 4-byte
     * ResultCode and 4 padding bytes, and is passed through unchanged.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8) // skip 4 bytes + 4 padding
        set(value) {
            RawMemory.putLong(address + 8, value)
            }

    var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 16) // offset 16
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24)) // offset 24
        set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    companion object {
        const val SIZE = 32L // 4 bytes result + 4 padding + 8 clientData + 8 lobbyId + 8 targetUserId
        val NULL = LobbyHardMuteMemberCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyHardMuteMemberCallbackInfo {
            val seg = arena.allocate(SIZE)
            return LobbyHardMuteMemberCallbackInfo(seg.address())
        }
    }
}
