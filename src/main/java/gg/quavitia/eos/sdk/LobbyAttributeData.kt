package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * asInt64, asDouble, asBool and asUtf8 all use the same 8 bytes at offset 16, so writing one
 * replaces the others. valueType at 24 tells which one is live. asBool reads and writes only the
 * first 4 bytes of that slot.
 */
@JvmInline
public value class LobbyAttributeData(val address: Long) {
    /**
     * Key associated with an attribute applied to a [Lobby].
     */
    context(arena: Arena)
    /**
     * Setting copies the string into the arena, so the pointer is valid only while that arena
     * lives. Null stores 0, and 0 reads back as null.
     */
    public var key: String?
        get() = RawMemory.getLong(address + 8).takeUnless { it == 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
        set(value) = RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0)


    /**
     * Int64 value of this [Lobby] attribute.
     */
    public var asInt64: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)

    /**
     * Double value of this [Lobby] attribute.
     */
    public var asDouble: Double
        get() = RawMemory.getDouble(address + 16)
        set(value) = RawMemory.putDouble(address + 16, value)

    /**
     * Boolean value of this [Lobby] attribute.
     */
    public var asBool: Boolean
        get() = RawMemory.getInt(address + 16) != 0
        set(value) = RawMemory.putInt(address + 16, if (value) 1 else 0)

    /**
     * String/JSON value of this [Lobby] attribute.
     */
    context(arena: Arena)
    public var asUtf8: String?
        get() = RawMemory.getLong(address + 16).takeUnless { it == 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
        set(value) = RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)


    /**
     * [value types][EAttributeType] of a [Lobby] attribute value.
     */
    public var valueType: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    public companion object {
        public const val SIZE: Long = 32

        public val NULL: LobbyAttributeData = LobbyAttributeData(0)

        public fun allocate(arena: Arena): LobbyAttributeData {
            val struct = LobbyAttributeData(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
