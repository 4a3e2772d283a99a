package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Data for damage that was taken by a player
 */
@JvmInline
public value class AntiCheatCommonLogPlayerTakeDamageOptions private constructor(
    public val address: Long,
) {
    /**
     * Player handle
     */
    public var victimPlayerHandle: Long
        /**
         * Offset 0 holds the API version int written by allocate; the 4 bytes after it are padding
         * so this 8-byte handle starts at offset 8.
         */
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) {
            RawMemory.putLong(address + 8, value)
        }

    /**
     * Player Position
     */
    public var victimPlayerPosition: AntiCheatCommonVec3f
        /**
         * Only the pointer is stored, so the Vec3f passed to the setter must stay allocated for as
         * long as these options are in use.
         */
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 16))
        inline set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    /**
     * Player View Rotation
     */
    public var victimPlayerViewRotation: AntiCheatCommonQuat
        inline get() = AntiCheatCommonQuat(RawMemory.getLong(address + 24))
        inline set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    /**
     * Attacking Player handle
     */
    public var attackerPlayerHandle: Long
        inline get() = RawMemory.getLong(address + 32)
        inline set(value) {
            RawMemory.putLong(address + 32, value)
        }

    /**
     * Attacking Player Position
     */
    public var attackerPlayerPosition: AntiCheatCommonVec3f
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 40))
        inline set(value) {
            RawMemory.putLong(address + 40, value.address)
        }

    /**
     * Attacking Player View Rotation
     */
    public var attackerPlayerViewRotation: AntiCheatCommonQuat
        inline get() = AntiCheatCommonQuat(RawMemory.getLong(address + 48))
        inline set(value) {
            RawMemory.putLong(address + 48, value.address)
        }

    /**
     * Was the damage from a hit scan weapon
     */
    public var isHitscanAttack: Boolean
        /**
         * Booleans occupy a 4-byte int; any nonzero value reads as true, and the setter writes
         * only 1 or 0.
         */
        inline get() = RawMemory.getInt(address + 56) != 0
        inline set(value) {
            RawMemory.putInt(address + 56, if (value) 1 else 0)
        }

    /**
     * Did the attacker have line of sight to the victim
     */
    public var hasLineOfSight: Boolean
        inline get() = RawMemory.getInt(address + 60) != 0
        inline set(value) {
            RawMemory.putInt(address + 60, if (value) 1 else 0)
        }

    /**
     * Was the hit a critical hit
     */
    public var isCriticalHit: Boolean
        inline get() = RawMemory.getInt(address + 64) != 0
        inline set(value) {
            RawMemory.putInt(address + 64, if (value) 1 else 0)
        }

    /**
     * Bone ID of the character that was hit
     */
    public var hitBoneId_DEPRECATED: Int
        inline get() = RawMemory.getInt(address + 68)
        inline set(value) {
            RawMemory.putInt(address + 68, value)
        }

    /**
     * The amount of damage dealt
     */
    public var damageTaken: Float
        inline get() = RawMemory.getFloat(address + 72)
        inline set(value) {
            RawMemory.putFloat(address + 72, value)
        }

    /**
     * The amount of health left after the damage
     */
    public var healthRemaining: Float
        inline get() = RawMemory.getFloat(address + 76)
        inline set(value) {
            RawMemory.putFloat(address + 76, value)
        }

    /**
     * Source of the damage
     */
    public var damageSource: EAntiCheatCommonPlayerTakeDamageSource
        inline get() = EAntiCheatCommonPlayerTakeDamageSource(RawMemory.getInt(address + 80))
        inline set(value) {
            RawMemory.putInt(address + 80, value.value)
        }

    /**
     * The way that damage was dealt
     */
    public var damageType: EAntiCheatCommonPlayerTakeDamageType
        inline get() = EAntiCheatCommonPlayerTakeDamageType(RawMemory.getInt(address + 84))
        inline set(value) {
            RawMemory.putInt(address + 84, value.value)
        }

    /**
     * Did the damage successfully apply to the player
     */
    public var damageResult: EAntiCheatCommonPlayerTakeDamageResult
        inline get() = EAntiCheatCommonPlayerTakeDamageResult(RawMemory.getInt(address + 88))
        inline set(value) {
            RawMemory.putInt(address + 88, value.value)
        }

    /**
     * Player use weapon data attached to the damage
     * Otherwise NULL
     */
    public var playerUseWeaponData: AntiCheatCommonLogPlayerUseWeaponData
        /**
         * Offset 92 is padding so this pointer starts at 96. With no weapon data the stored
         * pointer is 0, and the getter wraps it as is.
         */
        inline get() = AntiCheatCommonLogPlayerUseWeaponData(RawMemory.getLong(address + 96))
        inline set(value) {
            RawMemory.putLong(address + 96, value.address)
        }

    /**
     * Time since EOS_AntiCheatCommon_RegisterEvent(EOS_ACCE_LOGPLAYERUSEWEAPON)
     * Set to UINT32_MAX if never called UseWeapon
     */
    public var timeSincePlayerUseWeaponMs: Int
        /**
         * The field is unsigned in native memory but read as a Kotlin Int, so UINT32_MAX comes
         * back as -1.
         */
        inline get() = RawMemory.getInt(address + 104)
        inline set(value) {
            RawMemory.putInt(address + 104, value)
        }

    /**
     * The world position of where the damage was absorbed / instigated
     * AntiCheatCommon_Vec3f.x == NAN, if damage taken at locational area is unknown
     */
    public var damagePosition: AntiCheatCommonVec3f
        /**
         * Offset 108 is padding so this pointer is 8-byte aligned at 112.
         */
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 112))
        inline set(value) {
            RawMemory.putLong(address + 112, value.address)
        }

    /**
     * This position is where the attacker's camera was when the shot was taken. Otherwise some offset from the view position.
     * This position is different from the AttackerPlayerPosition, which can indicate where the player's feet or center of their bounding box is.
     * This can also be considered where a player's shoulder (temporarily) is when the player does something like leaning around a corner.
     */
    public var attackerPlayerViewPosition: AntiCheatCommonVec3f
        inline get() = AntiCheatCommonVec3f(RawMemory.getLong(address + 120))
        inline set(value) {
            RawMemory.putLong(address + 120, value.address)
        }

    public companion object {
        /**
         * The last field is an 8-byte pointer at offset 120, so the struct ends at 120 + 8 = 128.
         */
        public const val SIZE: Long = 128

        /**
         * Wraps address 0, so its accessors would read at small offsets from address zero. Use it
         * only where a null pointer is passed.
         */
        public val NULL: AntiCheatCommonLogPlayerTakeDamageOptions = AntiCheatCommonLogPlayerTakeDamageOptions(
            0L)

        public fun allocate(arena: Arena): AntiCheatCommonLogPlayerTakeDamageOptions {
            val struct = AntiCheatCommonLogPlayerTakeDamageOptions(arena.allocate(SIZE).address())
            // Writes the struct's API version (4) at offset 0. Changing field offsets without
            // changing this number leaves the layout and the version out of step.
            RawMemory.putInt(struct.address + 0, 4)
            return struct
        }
    }
}
