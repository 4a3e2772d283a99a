package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Describes information about the successful use of a weapon by a client.
 */
@JvmInline
public value class AntiCheatCommonLogPlayerUseWeaponOptions(public val address: Long) {
    /**
     * Information about the use of a weapon.
     * See [AntiCheatCommonLogPlayerUseWeaponData].
     */
    public var useWeaponData: AntiCheatCommonLogPlayerUseWeaponData
        get() = AntiCheatCommonLogPlayerUseWeaponData(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * SIZE 16 covers the version int at 0, 4 bytes of padding, and the 8-byte pointer at 8.
     */
    public companion object {
        /** The size in bytes of this memory (`sizeof`). */
        public const val SIZE: Long = 16

        /** The raw null pointer. */
        public val NULL: AntiCheatCommonLogPlayerUseWeaponOptions = AntiCheatCommonLogPlayerUseWeaponOptions(0)

        /** Allocates a new instance of this type. */
        public fun allocate(arena: Arena): AntiCheatCommonLogPlayerUseWeaponOptions {
            // Only the version int at offset 0 is written here. Offset 8 is left as allocated, so
            // set useWeaponData before passing this struct on.
            val struct = AntiCheatCommonLogPlayerUseWeaponOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
