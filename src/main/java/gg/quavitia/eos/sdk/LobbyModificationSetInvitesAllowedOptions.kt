/*
 * Views an 8-byte native options struct with the API version as an int at offset 0 and the invites
 * flag as an int at offset 4; allocate reserves it in the caller's arena and writes version 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class LobbyModificationSetInvitesAllowedOptions(val address: Long) {

    /**
     * Any nonzero int reads as true, and a write stores exactly 1 or 0.
     */
    var invitesAllowed: Boolean
        get() = RawMemory.getInt(this.address + 4) != 0
        set(value) = RawMemory.putInt(this.address + 4, if (value) 1 else 0)

    companion object {
        const val SIZE = 8L
        val NULL = LobbyModificationSetInvitesAllowedOptions(0L)

        fun allocate(arena: Arena): LobbyModificationSetInvitesAllowedOptions {
            return LobbyModificationSetInvitesAllowedOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1) // API version
            }
        }


    }
}
