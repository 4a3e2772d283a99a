package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Data for the client action required callback.
 */
@JvmInline
public value class AntiCheatCommonOnClientActionRequiredCallbackInfo(public val address: Long) {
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
     * Indicates the action the game client should take. See [EAntiCheatCommonClientAction].
     */
    public var clientAction: EAntiCheatCommonClientAction
        get() = EAntiCheatCommonClientAction(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /**
     * The code describing the reason for the action. See [EAntiCheatCommonClientActionReason].
     */
    public var actionReasonCode: EAntiCheatCommonClientActionReason
        get() = EAntiCheatCommonClientActionReason(RawMemory.getInt(address + 20))
        set(value) = RawMemory.putInt(address + 20, value.value)

    /**
     * Optional null-terminated string with details about the reason for the action.
     */
    public fun getActionReasonDetailsString(arena: Arena): String? {
        // Offset 24 holds a pointer, and zero means no details are present, which yields null.
        val pointer = RawMemory.getLong(address + 24)
        if (pointer == 0L) return null
        // Reinterpreting to Long.MAX_VALUE removes the bounds, so getString scans up to the
        // terminating zero byte. The arena argument is not used when reading.
        return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Optional null-terminated string with details about the reason for the action.
     */
    public fun setActionReasonDetailsString(arena: Arena, value: String?) {
        // The copy lives in the given arena, so the stored pointer is valid only while that arena
        // is open. A null value stores a zero pointer.
        val pointer = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 24, pointer)
    }

    /**
     * SIZE 32 holds two 8-byte values at 0 and 8, the action and reason ints at 16 and 20, and the
     * details pointer at 24.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 32

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonOnClientActionRequiredCallbackInfo = AntiCheatCommonOnClientActionRequiredCallbackInfo(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonOnClientActionRequiredCallbackInfo {
            // No version field is written, because offset 0 is clientData itself.
            val struct = AntiCheatCommonOnClientActionRequiredCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
