/*
 * Wraps a 40-byte native struct at a raw address, where each property reads or writes one 8-byte
 * slot through RawMemory at offsets 0, 8, 16, 24 and 32, and the slot at 8 holds a string pointer.
 * allocate takes the block from an arena and returns a wrapper that holds only the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyLobbyInviteRejectedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 40L
        val NULL: LobbyLobbyInviteRejectedCallbackInfo = LobbyLobbyInviteRejectedCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyLobbyInviteRejectedCallbackInfo =
            LobbyLobbyInviteRejectedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /**
     * A 0 pointer gives null; otherwise the pointer is treated as an unbounded segment and the
     * string is read from byte 0.
     */
    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        return if (ptr == 0L) null
               else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * The string is copied into the arena and its address is stored, so null becomes 0 and reads
     * back as null from getInviteId.
     */
    fun setInviteId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.value)

    var lobbyId: Long
        get() = RawMemory.getLong(address + 32)
        set(value) = RawMemory.putLong(address + 32, value)
}
