/*
 * Wraps a 4-byte native options record whose only field is the version int; allocate reserves it
 * in an Arena and writes version 1, so the record has no setters.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsGetAchievementDefinitionCountOptions(
    val address: Long
) {
    companion object {
        val NULL: AchievementsGetAchievementDefinitionCountOptions = AchievementsGetAchievementDefinitionCountOptions(0L)

        /**
         * Four bytes hold just the version int at offset 0.
         */
        const val SIZE: Long = 4L

        fun allocate(arena: Arena): AchievementsGetAchievementDefinitionCountOptions {
            val memorySegment = arena.allocate(SIZE)
            val address = memorySegment.address()

            // The first field holds the struct's API version
            RawMemory.putInt(address, 1)

            return AchievementsGetAchievementDefinitionCountOptions(address)
        }
    }
}
