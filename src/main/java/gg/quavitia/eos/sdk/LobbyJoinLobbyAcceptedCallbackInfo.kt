/*
 * Typed view over the native join-accepted callback record, whose three 8-byte fields sit back to
 * back at offsets 0, 8 and 16 with no result code or padding, giving SIZE 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_JoinLobbyAcceptedCallbackInfo
 */
@JvmInline
value class LobbyJoinLobbyAcceptedCallbackInfo(val address: Long) {
    var clientData: ClientData
        get() = RawMemory.getLong(address)
        set(v) {
            RawMemory.putLong(address, v)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(v) {
            RawMemory.putLong(address + 8, v.address)
        }

    var uiEventId: UiEventId
        get() = RawMemory.getLong(address + 16)
        set(v) {
            RawMemory.putLong(address + 16, v)
        }

    companion object {
        const val SIZE = 24L
        val NULL = LobbyJoinLobbyAcceptedCallbackInfo(0L)
        /**
         * No ApiVersion is stamped and no field is set here, so callers fill each field
         * themselves.
         */
        fun allocate(arena: Arena) = LobbyJoinLobbyAcceptedCallbackInfo(arena.allocate(SIZE).address())
    }
}
