/*
 * Wraps the address of a four-byte native struct allocated from a caller-supplied arena; NULL
 * wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsAddNotifyAchievementsUnlockedOptions private constructor(val address: Long) {

    companion object {
        const val SIZE: Long = 4

        val NULL = AchievementsAddNotifyAchievementsUnlockedOptions(0)

        fun allocate(arena: Arena): AchievementsAddNotifyAchievementsUnlockedOptions {
            val struct = AchievementsAddNotifyAchievementsUnlockedOptions(arena.allocate(SIZE).address())

            // The only field, at offset 0, gets 1 before the struct is returned.
            RawMemory.putInt(struct.address + 0,  1)

            return struct
        }
    }
}
