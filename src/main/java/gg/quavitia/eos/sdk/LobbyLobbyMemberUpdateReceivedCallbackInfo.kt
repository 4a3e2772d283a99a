/*
 * Wraps a 24-byte native struct at a raw address and exposes three 8-byte slots at offsets 0, 8
 * and 16 through RawMemory. allocate takes the block from an arena, and the value class keeps only
 * the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyLobbyMemberUpdateReceivedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 24L
        val NULL: LobbyLobbyMemberUpdateReceivedCallbackInfo = LobbyLobbyMemberUpdateReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyLobbyMemberUpdateReceivedCallbackInfo =
            LobbyLobbyMemberUpdateReceivedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * A ProductUserId is rebuilt from the stored long on each read, and its value is written back
     * on set.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)
}
