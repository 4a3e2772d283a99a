package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * This is the data for telemetry about when a weapon is used by a player.
 */
@JvmInline
public value class AntiCheatCommonLogPlayerUseWeaponData(
    public val address: Long,
) {
    /**
     * Player handle
     */
    public var playerHandle: Long
        /**
         * This struct has no version field, so the handle sits at offset 0, and allocate writes
         * nothing before returning.
         */
        inline get() = RawMemory.getLong(address + 0)
        inline set(value) {
            RawMemory.putLong(address + 0, value)
        }

    /**
     * Player Position
     */
    public var playerPosition: AntiCheatCommonVec3f
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 8))
        inline set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * Player View Rotation
     */
    public var playerViewRotation: AntiCheatCommonQuat
        inline get() = AntiCheatCommonQuat(RawMemory.getLong(address + 16))
        inline set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    /**
     * Is the player's view zoomed
     */
    public var isPlayerViewZoomed: Boolean
        inline get() = RawMemory.getInt(address + 24) != 0
        inline set(value) {
            RawMemory.putInt(address + 24, if (value) 1 else 0)
        }

    /**
     * Indicates if weapon is used in a melee attack
     */
    public var isMeleeAttack: Boolean
        inline get() = RawMemory.getInt(address + 28) != 0
        inline set(value) {
            RawMemory.putInt(address + 28, if (value) 1 else 0)
        }

    /**
     * Descriptive name of Weapon
     */
    public fun getWeaponName(arena: Arena): String? =
        RawMemory.getLong(address + 32).let {
            // A zero pointer means no name is set
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    /**
     * A null name stores a 0 pointer, which the getter turns back into null.
     */
    public fun setWeaponName(arena: Arena, value: String?) {
        // The copied string is allocated in the given arena. The stored pointer is valid only
        // while that arena is open.
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        /**
         * The name pointer at 32 is the last field, so the size is 32 + 8 = 40.
         */
        public const val SIZE: Long = 40

        public val NULL: AntiCheatCommonLogPlayerUseWeaponData = AntiCheatCommonLogPlayerUseWeaponData(
            0L)

        public fun allocate(arena: Arena): AntiCheatCommonLogPlayerUseWeaponData {
            val struct = AntiCheatCommonLogPlayerUseWeaponData(arena.allocate(SIZE).address())
            return struct
        }
    }
}
