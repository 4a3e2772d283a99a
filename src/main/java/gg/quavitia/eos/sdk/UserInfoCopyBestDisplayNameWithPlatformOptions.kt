/*
 * Uses the same layout as the plain best-display-name options, widened to 32 bytes. The two ids at
 * 8 and 16 are stored as addresses, and an int target platform type follows at 24. allocate sets
 * the int at offset 0 to 1 and returns a view over the arena's memory, which is valid only while
 * that arena is.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class UserInfoCopyBestDisplayNameWithPlatformOptions public constructor(public val address: Long) {

    public var localUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 8))

        set(value) = RawMemory.putLong(this.address + 8, value.address)

    public var targetUserId: EpicAccountId
        get() = EpicAccountId(address = RawMemory.getLong(this.address + 16))

        set(value) = RawMemory.putLong(this.address + 16, value.address)

    public var targetPlatformType: Int
        get() = RawMemory.getInt(this.address + 24)

        set(value) = RawMemory.putInt(this.address + 24, value)

    public companion object {

        // Offset 24 plus the 4-byte int ends at 28, and SIZE extends that to 32.
        public const val SIZE: Long = 32L

        public val NULL: UserInfoCopyBestDisplayNameWithPlatformOptions = UserInfoCopyBestDisplayNameWithPlatformOptions(0L)

        public fun allocate(arena: Arena): UserInfoCopyBestDisplayNameWithPlatformOptions {
            val struct = UserInfoCopyBestDisplayNameWithPlatformOptions(address = arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
