package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Data for telemetry about when an ability is used by a player
 */
@JvmInline
public value class AntiCheatCommonLogPlayerUseAbilityOptions private constructor(
    public val address: Long,
) {
    /**
     * Player handle
     */
    public var playerHandle: Long
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) {
            RawMemory.putLong(address + 8, value)
        }

    /**
     * Ability Id, must be in the form of UINT32_MAX / 2
     */
    public var abilityId: Int
        /**
         * Ids above Int.MAX_VALUE cannot be written directly; they have to be passed as their
         * negative Int bit pattern.
         */
        inline get() = RawMemory.getInt(address + 16)
        inline set(value) {
            RawMemory.putInt(address + 16, value)
        }

    /**
     * Duration of time the ability was active
     */
    public var abilityDurationMs: Int
        inline get() = RawMemory.getInt(address + 20)
        inline set(value) {
            RawMemory.putInt(address + 20, value)
        }

    /**
     * Time between ending the ability and possibly starting use of it again
     */
    public var abilityCooldownMs: Int
        inline get() = RawMemory.getInt(address + 24)
        inline set(value) {
            RawMemory.putInt(address + 24, value)
        }

    public companion object {
        /**
         * The int fields end at 28, and the size is padded to 32, a multiple of 8 because of the
         * 8-byte handle.
         */
        public const val SIZE: Long = 32

        public val NULL: AntiCheatCommonLogPlayerUseAbilityOptions = AntiCheatCommonLogPlayerUseAbilityOptions(
            0L)

        public fun allocate(arena: Arena): AntiCheatCommonLogPlayerUseAbilityOptions {
            val struct = AntiCheatCommonLogPlayerUseAbilityOptions(arena.allocate(SIZE).address())
            // Writes API version 1 at offset 0; it must match the field layout above.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
