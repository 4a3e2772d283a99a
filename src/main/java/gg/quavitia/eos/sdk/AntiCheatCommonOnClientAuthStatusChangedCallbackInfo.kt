package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Data for the client auth status changed callback.
 */
@JvmInline
public value class AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(public val address: Long) {
    /**
     * Client-specified data.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The handle of the client that this callback is intended for
     */
    public var clientHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * This value indicates the current authentication status for the specified client.
     * See [EAntiCheatCommonClientAuthStatus].
     */
    public var clientAuthStatus: EAntiCheatCommonClientAuthStatus
        get() = EAntiCheatCommonClientAuthStatus(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /**
     * SIZE 24 holds clientData at 0, clientHandle at 8 and the status int at 16, followed by 4
     * trailing bytes that keep 8-byte alignment.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 24

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonOnClientAuthStatusChangedCallbackInfo = AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonOnClientAuthStatusChangedCallbackInfo {
            // No version field is written here. Offset 0 belongs to clientData, so nothing is set
            // before returning.
            val struct = AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
