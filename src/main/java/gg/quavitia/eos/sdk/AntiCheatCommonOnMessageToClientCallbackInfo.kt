package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Data for the message to client callback.
 */
@JvmInline
public value class AntiCheatCommonOnMessageToClientCallbackInfo(public val address: Long) {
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
     * A pointer to data describing the message.
     */
    public var messageData: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    /**
     * The size in bytes of [messageData].
     */
    public var messageDataSizeBytes: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    /**
     * SIZE 32 holds three 8-byte fields at 0, 8 and 16 and the size int at 24, followed by 4
     * trailing bytes.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 32

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonOnMessageToClientCallbackInfo = AntiCheatCommonOnMessageToClientCallbackInfo(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonOnMessageToClientCallbackInfo {
            // Only the struct itself is allocated. messageData must be pointed at a separate
            // buffer that is messageDataSizeBytes long.
            val struct = AntiCheatCommonOnMessageToClientCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
