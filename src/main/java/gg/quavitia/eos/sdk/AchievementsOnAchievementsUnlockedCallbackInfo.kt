package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the [OnAchievementsUnlockedCallback] function.
 */
@JvmInline
value class AchievementsOnAchievementsUnlockedCallbackInfo(val address: Long) {
    /** Context that was passed into [EOS_Achievements_AddNotifyAchievementsUnlocked] */
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    /** The Product User ID of the user who has unlocked the achievement. */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /** The number of achievements that have been unlocked in this particular callback. */
    var achievementsCount: Int
        get() = RawMemory.getInt(address + 16)
        set(value) {
            RawMemory.putInt(address + 16, value)
        }

    /** Address of the array of [achievementsCount] achievement IDs (Product-defined, not the display name). */
    var achievementIds: Long
        get() = RawMemory.getLong(address + 24)
        set(value) {
            // Only the address is stored; the array it points to holds achievementsCount entries
            // and is neither read nor copied here.
            RawMemory.putLong(address + 24, value)
        }

    companion object {
        /**
         * Layout: clientData at 0, userId at 8, the Int count at 16 followed by 4 padding bytes,
         * and the array address at 24, for 32 bytes in total.
         */
        const val SIZE: Long = 32
        /**
         * NULL wraps address 0, so its accessors would read at small offsets from zero.
         */
        val NULL = AchievementsOnAchievementsUnlockedCallbackInfo(0L)

        fun allocate(arena: Arena): AchievementsOnAchievementsUnlockedCallbackInfo =
            AchievementsOnAchievementsUnlockedCallbackInfo(arena.allocate(SIZE).address())
    }
}
