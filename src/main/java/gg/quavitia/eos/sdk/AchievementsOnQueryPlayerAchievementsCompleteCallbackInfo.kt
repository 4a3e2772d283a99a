package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the [OnQueryPlayerAchievementsCompleteCallback] Function.
 */
@JvmInline
value class AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo(val address: Long) {
    /** An [EosResult] that indicates whether the player achievements have been retrieved or not. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    /** Context that was passed into [EOS_Achievements_QueryPlayerAchievements]. */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    /** Product User ID for user whose achievements were retrieved. */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            // The target is the user whose achievements were fetched and can differ from the local
            // user at offset 24, so the two offsets must stay distinct.
            RawMemory.putLong(address + 16, value.address)
        }

    /** Product User ID of local logged-in user. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    companion object {
        /**
         * resultCode Int at 0 plus padding, clientData at 8, targetUserId at 16, localUserId at
         * 24: 32 bytes.
         */
        const val SIZE: Long = 32
        val NULL = AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo =
            AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo(arena.allocate(SIZE).address())
    }
}
