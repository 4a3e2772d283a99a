package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the Lobby Reject Invite API.
 */
@JvmInline
public value class LobbyRejectInviteOptions(public val address: Long) {
    /**
     * The ID associated with the lobby invitation being rejected.
     */
    public fun getInviteId(arena: Arena): String? {
        // The invite pointer is at 8 here, not 16 as in the callback struct. A zero pointer gives
        // null.
        val ptr = RawMemory.getLong(address + 8)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    /**
     * Null writes a zero pointer. Memory allocated from arena must stay alive while native code
     * reads it.
     */
    public fun setInviteId(arena: Arena, value: String?) { RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L) }

    /**
     * This is the Product User ID of the local user who is rejecting the invitation.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    public companion object {
        public const val SIZE: Long = 24
        public val NULL: LobbyRejectInviteOptions = LobbyRejectInviteOptions(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbyRejectInviteOptions = LobbyRejectInviteOptions(arena.allocate(SIZE).address())
				.apply {
					// Every allocation writes 1 into the leading int at offset 0, ahead of the
					// invite pointer at 8. No property or setter touches that int.
					RawMemory.putInt(address, 1)
				}
    }
}
