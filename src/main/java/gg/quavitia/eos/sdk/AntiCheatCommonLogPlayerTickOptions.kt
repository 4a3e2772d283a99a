package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Data describing where what the Player Entity was doing at an instant in time.
 */
@JvmInline
public value class AntiCheatCommonLogPlayerTickOptions private constructor(
    public val address: Long,
) {
    /**
     * Player Handle
     */
    public var playerHandle: Long
        /**
         * Offset 0 holds the API version from allocate; offsets 4 to 7 are padding before this
         * 8-byte handle.
         */
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) {
            RawMemory.putLong(address + 8, value)
        }

    /**
     * Player Position
     */
    public var playerPosition: AntiCheatCommonVec3f
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 16))
        inline set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    /**
     * Player View Rotation
     */
    public var playerViewRotation: AntiCheatCommonQuat
        inline get() = AntiCheatCommonQuat(RawMemory.getLong(address + 24))
        inline set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    /**
     * Is the local player's view zoomed
     */
    public var isPlayerViewZoomed: Boolean
        /**
         * Stored as a 4-byte int, where nonzero means true.
         */
        inline get() = RawMemory.getInt(address + 32) != 0
        inline set(value) {
            RawMemory.putInt(address + 32, if (value) 1 else 0)
        }

    /**
     * Local player's health value.
     */
    public var playerHealth: Float
        inline get() = RawMemory.getFloat(address + 36)
        inline set(value) {
            RawMemory.putFloat(address + 36, value)
        }

    /**
     * Local player's movement state.
     */
    public var playerMovementState: EAntiCheatCommonPlayerMovementState
        inline get() = EAntiCheatCommonPlayerMovementState(RawMemory.getInt(address + 40))
        inline set(value) {
            RawMemory.putInt(address + 40, value.value)
        }

    /**
     * This position is where the player's camera is. Otherwise some offset from AntiCheatCommon_LogPlayerTickOptions::PlayerPosition.
     * This position is different from the PlayerPosition, which can indicate where the player's feet or center of their bounding box is.
     * This can also be considered where a player's shoulder (temporarily) is when the player does something like leaning around a corner.
     */
    public var playerViewPosition: AntiCheatCommonVec3f
        /**
         * Offset 44 is padding so this pointer is 8-byte aligned at 48. Only the address is kept,
         * so the Vec3f must outlive these options.
         */
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 48))
        inline set(value) {
            RawMemory.putLong(address + 48, value.address)
        }

    public companion object {
        /**
         * The last field is a pointer at 48, so the size is 48 + 8 = 56.
         */
        public const val SIZE: Long = 56

        public val NULL: AntiCheatCommonLogPlayerTickOptions = AntiCheatCommonLogPlayerTickOptions(0L)

        public fun allocate(arena: Arena): AntiCheatCommonLogPlayerTickOptions {
            val struct = AntiCheatCommonLogPlayerTickOptions(arena.allocate(SIZE).address())
            // Writes API version 3 at offset 0; it must match the field layout above.
            RawMemory.putInt(struct.address + 0, 3)
            return struct
        }
    }
}
