package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Data containing the result information for a reject invite complete callback.
 */
@JvmInline
public value class LobbyRejectInviteCallbackInfo(public val address: Long) {
    /**
     * This is the result for the reject invite complete callback after the request to reject an invite has completed.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address, value.value) }

    /**
     * Context that is passed into LobbyInterface::RejectInvite.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    /**
     * The invite ID for the lobby invite that was rejected.
     */
    public fun getInviteId(arena: Arena): String? {
        // A zero pointer gives null, not an empty string.
        val ptr = RawMemory.getLong(address + 16)
        // The reinterpret removes the size bound so getString can scan to the terminator wherever
        // it lies.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    /**
     * Null stores a zero pointer. Otherwise the struct keeps only an address allocated from arena,
     * so that arena must outlive every use of this struct.
     */
    public fun setInviteId(arena: Arena, value: String?) { RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L) }

    public companion object {
        /**
         * 24 bytes: the 4-byte result at 0 is padded to 8, so clientData and the invite pointer
         * sit at 8 and 16.
         */
        public const val SIZE: Long = 24
        public val NULL: LobbyRejectInviteCallbackInfo = LobbyRejectInviteCallbackInfo(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbyRejectInviteCallbackInfo = LobbyRejectInviteCallbackInfo(arena.allocate(SIZE).address())

    }
}
