package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Describes a rotation in a 3D coordinate system using quaternions.
 */
@JvmInline
public value class AntiCheatCommonQuat(public val address: Long) {
    /**
     * The X-component of the quaternion.
     */
    public var x: Float
        get() = RawMemory.getFloat(address + 4)
        set(value) = RawMemory.putFloat(address + 4, value)

    /**
     * The Y-component of the quaternion.
     */
    public var y: Float
        get() = RawMemory.getFloat(address + 8)
        set(value) = RawMemory.putFloat(address + 8, value)

    /**
     * The Z-component of the quaternion.
     */
    public var z: Float
        get() = RawMemory.getFloat(address + 12)
        set(value) = RawMemory.putFloat(address + 12, value)

    /**
     * The W-component of the quaternion.
     */
    public var w: Float
        get() = RawMemory.getFloat(address + 0)
        set(value) = RawMemory.putFloat(address + 0, value)

    /**
     * SIZE 16 holds four 4-byte floats. W sits at offset 0, ahead of x at 4, y at 8 and z at 12,
     * so the memory order differs from the property order.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 16

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonQuat = AntiCheatCommonQuat(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonQuat {
            // No version field is written, because offset 0 is w.
            val struct = AntiCheatCommonQuat(arena.allocate(SIZE).address())
            return struct
        }
    }
}
