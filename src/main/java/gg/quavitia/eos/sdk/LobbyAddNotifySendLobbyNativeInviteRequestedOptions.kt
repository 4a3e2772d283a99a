/*
 * Allocates a native options struct whose only content is its version int, which allocate sets to
 * 1; with no other fields, the returned address is all a caller has to pass on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyAddNotifySendLobbyNativeInviteRequestedOptions(val address: Long) {
    public companion object {
        /**
         * Four bytes hold just the version int written at offset 0.
         */
        public const val SIZE: Long = 4

        public val NULL: LobbyAddNotifySendLobbyNativeInviteRequestedOptions =
            LobbyAddNotifySendLobbyNativeInviteRequestedOptions(0)

        public fun allocate(arena: Arena): LobbyAddNotifySendLobbyNativeInviteRequestedOptions {
            val struct = LobbyAddNotifySendLobbyNativeInviteRequestedOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
