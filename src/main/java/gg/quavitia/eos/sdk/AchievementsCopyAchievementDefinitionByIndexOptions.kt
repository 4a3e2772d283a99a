/*
 * Wraps an eight-byte native struct: allocate writes 1 into the int at offset 0, and
 * achievementIndex reads and writes the int at offset 4 (4 + 4 = 8).
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsCopyAchievementDefinitionByIndexOptions private constructor(val address: Long) {

    /**
     * Stored as given, with no range check, including negatives.
     */
    var achievementIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)


    companion object {
        const val SIZE: Long = 8

        val NULL = AchievementsCopyAchievementDefinitionByIndexOptions(0)

        fun allocate(arena: Arena): AchievementsCopyAchievementDefinitionByIndexOptions {
            val struct = AchievementsCopyAchievementDefinitionByIndexOptions(arena.allocate(SIZE).address())

            RawMemory.putInt(struct.address + 0,  1)

            return struct
        }
    }
}
