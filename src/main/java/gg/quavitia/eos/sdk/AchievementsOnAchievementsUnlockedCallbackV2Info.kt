package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Output parameters for the [OnAchievementsUnlockedCallbackV2] function.
 */
@JvmInline
value class AchievementsOnAchievementsUnlockedCallbackV2Info(val address: Long) {
    /** Context that was passed into [EOS_Achievements_AddNotifyAchievementsUnlockedV2] */
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    /** The Product User ID of the user who has unlocked the achievement */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /** Null-terminated string of the unlocked achievement ID; the setter copies it into [arena]. */
    context(arena: Arena)
    var achievementId: String?
        get() = RawMemory.getLong(address + 16).let {
            // Zero maps to null. The segment is widened to Long.MAX_VALUE so getString can scan to
            // the NUL terminator without a known length.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            // The string is copied into arena memory and only its address is stored, so the
            // pointer is valid only while that arena stays open. Null stores 0.
            RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** The time the achievement was unlocked, in seconds since the UNIX epoch. */
    var unlockTime: Long
        get() = RawMemory.getLong(address + 24)
        set(value) {
            RawMemory.putLong(address + 24, value)
        }

    companion object {
        /**
         * Four 8-byte fields: clientData at 0, userId at 8, achievementId at 16, unlockTime at 24.
         */
        const val SIZE: Long = 32
        val NULL = AchievementsOnAchievementsUnlockedCallbackV2Info(0L)

        fun allocate(arena: Arena): AchievementsOnAchievementsUnlockedCallbackV2Info =
            AchievementsOnAchievementsUnlockedCallbackV2Info(arena.allocate(SIZE).address())
    }
}
