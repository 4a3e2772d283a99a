package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input structure for registering an anti-cheat event.
 * This structure contains the definition of an anti-cheat event.
 */
@JvmInline
public value class AntiCheatCommonRegisterEventOptions(public val address: Long) {
    /**
     * A unique identifier for this event.
     */
    public var eventId: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    /**
     * The name given to this event, as a null-terminated string.
     */
    public fun getEventName(arena: Arena): String? {
        // Offset 8 holds a pointer, and zero reads as null.
        val pointer = RawMemory.getLong(address + 8)
        if (pointer == 0L) return null
        // Reinterpreting to Long.MAX_VALUE lets getString scan up to the terminating zero byte.
        // The arena argument is unused here.
        return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * The name given to this event, as a null-terminated string.
     */
    public fun setEventName(arena: Arena, value: String?) {
        // The copied string lives in the given arena, so the stored pointer is valid only while
        // that arena is open. A null value stores zero.
        val pointer = if (value == null) 0L else arena.allocateFrom(value).address()
        RawMemory.putLong(address + 8, pointer)
    }

    /**
     * The type of event to register.
     */
    public var eventType: EAntiCheatCommonEventType
        get() = EAntiCheatCommonEventType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /** Number of entries in [paramDefs]. */
    public var paramDefsCount: Int
        get() = RawMemory.getInt(address + 20)
        set(value) = RawMemory.putInt(address + 20, value)

    /**
     * Array of parameter definitions for this event.
     */
    public var paramDefs: AntiCheatCommonRegisterEventParamDef
        get() = AntiCheatCommonRegisterEventParamDef(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * SIZE 32 holds the version at 0, eventId at 4, the name pointer at 8, the type at 16, the
     * count at 20 and the array pointer at 24.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 32

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonRegisterEventOptions = AntiCheatCommonRegisterEventOptions(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonRegisterEventOptions {
            // Version 1 goes into offset 0. eventId starts at offset 4, so the two never overlap.
            val struct = AntiCheatCommonRegisterEventOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
