/*
 * Reads and writes a 32-byte native struct at a raw address through RawMemory, using four 8-byte
 * slots at offsets 0, 8, 16 and 24. allocate takes the block from an arena, and the wrapper keeps
 * only the address, so all state lives in native memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyLobbyInviteReceivedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 32L
        val NULL: LobbyLobbyInviteReceivedCallbackInfo = LobbyLobbyInviteReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): LobbyLobbyInviteReceivedCallbackInfo =
            LobbyLobbyInviteReceivedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /**
     * Offset 8 holds a string pointer: 0 gives null, and any other value is widened to an
     * unbounded segment and read from its start.
     */
    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        return if (ptr == 0L) null
               else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Copies the string into arena memory and stores that address, or 0 for null.
     */
    fun setInviteId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.value)
}
