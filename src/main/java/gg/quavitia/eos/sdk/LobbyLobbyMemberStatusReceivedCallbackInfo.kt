/*
 * Wraps a 32-byte native struct by raw address, with properties mapped to fixed offsets through
 * RawMemory: three 8-byte slots at 0, 8 and 16 and a 4-byte status at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyLobbyMemberStatusReceivedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 32L
        val NULL: LobbyLobbyMemberStatusReceivedCallbackInfo = LobbyLobbyMemberStatusReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyLobbyMemberStatusReceivedCallbackInfo =
            LobbyLobbyMemberStatusReceivedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * Read as a 4-byte int and wrapped in ELobbyMemberStatus, and a write stores its value. Bytes
     * 28 to 31 of the 32-byte block have no accessor.
     */
    var currentStatus: ELobbyMemberStatus
        get() = ELobbyMemberStatus(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)
}
