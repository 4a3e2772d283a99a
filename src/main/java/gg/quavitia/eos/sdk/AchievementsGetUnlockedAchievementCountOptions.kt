package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the [EOS_Achievements_GetUnlockedAchievementCount] function.
 */
@JvmInline
value class AchievementsGetUnlockedAchievementCountOptions private constructor(val address: Long) {
    /** The Product User ID for the user whose achievement count we want to retrieve. */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    companion object {
        /**
         * Bytes 0–3 hold the Int API version and bytes 4–7 are padding, so the 8-byte user handle
         * sits at offset 8, giving 16 bytes.
         */
        const val SIZE: Long = 16
        val NULL = AchievementsGetUnlockedAchievementCountOptions(0L)

        fun allocate(arena: Arena): AchievementsGetUnlockedAchievementCountOptions {
            // Only the version is written here; userId must be set by the caller after allocate.
            val struct = AchievementsGetUnlockedAchievementCountOptions(arena.allocate(SIZE).address())
            // API version of the structure
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
