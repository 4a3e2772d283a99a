package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Typed view over a 32-byte native struct at address. Every property reads or writes that memory
 * directly, so the struct must stay allocated while this is in use. isConnected reads any nonzero
 * int as true and writes 1 or 0.
 */
@JvmInline
public value class LobbyRTCRoomConnectionChangedCallbackInfo(public val address: Long) {
    /** Context passed to the original request, returned again here. */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

    /** The ID of the lobby. */
    public var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    /** The local user ID of the request. */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    /** Will be EOS_TRUE if we are connected to the RTC room, EOS_FALSE otherwise. */
    public var isConnected: Boolean
        get() = RawMemory.getInt(address + 24) != 0
        set(value) { RawMemory.putInt(address + 24, if (value) 1 else 0) }

    /** Contains the result of the connection request. */
    public var disconnectReason: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 28))
        set(value) { RawMemory.putInt(address + 28, value.value) }

    public companion object {
        /**
         * 32 bytes: three 8-byte fields at 0, 8 and 16, then two 4-byte ints at 24 and 28.
         */
        public const val SIZE: Long = 32
        /**
         * Wraps address 0, which has no memory behind it.
         */
        public val NULL: LobbyRTCRoomConnectionChangedCallbackInfo = LobbyRTCRoomConnectionChangedCallbackInfo(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbyRTCRoomConnectionChangedCallbackInfo = LobbyRTCRoomConnectionChangedCallbackInfo(arena.allocate(SIZE).address())

    }
}
