package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the [OnUnlockAchievementsCompleteCallback] Function.
 */
@JvmInline
value class AchievementsOnUnlockAchievementsCompleteCallbackInfo(val address: Long) {
    /** The result code for the operation. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    /** Context that was passed into [EOS_Achievements_UnlockAchievements]. */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    /** Product User ID for user whose achievements have been unlocked. */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    /** The number of achievements that have been unlocked. */
    var achievementsCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) {
            // Written as a 4-byte Int; the last 4 bytes of the struct stay padding.
            RawMemory.putInt(address + 24, value)
        }

    companion object {
        /**
         * resultCode Int at 0 plus padding, clientData at 8, userId at 16, then the Int
         * achievementsCount at 24 with 4 trailing padding bytes, giving 32.
         */
        const val SIZE: Long = 32
        val NULL = AchievementsOnUnlockAchievementsCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): AchievementsOnUnlockAchievementsCompleteCallbackInfo =
            AchievementsOnUnlockAchievementsCompleteCallbackInfo(arena.allocate(SIZE).address())
    }
}
