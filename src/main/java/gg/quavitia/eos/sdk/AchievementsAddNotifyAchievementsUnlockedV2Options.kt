/*
 * Holds the address of a four-byte native struct carved from a caller's arena, with NULL wrapping
 * address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsAddNotifyAchievementsUnlockedV2Options private constructor(val address: Long) {

    companion object {
        const val SIZE: Long = 4

        val NULL = AchievementsAddNotifyAchievementsUnlockedV2Options(0)

        fun allocate(arena: Arena): AchievementsAddNotifyAchievementsUnlockedV2Options {
            val struct = AchievementsAddNotifyAchievementsUnlockedV2Options(arena.allocate(SIZE).address())

            // Offset 0 gets 2, where the non-V2 options type writes 1; nothing else is stored.
            RawMemory.putInt(struct.address + 0,  2)

            return struct
        }
    }
}
