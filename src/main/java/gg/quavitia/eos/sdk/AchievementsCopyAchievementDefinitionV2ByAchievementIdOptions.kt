/*
 * Same 16-byte layout as the non-V2 by-id options: an int at offset 0, which allocate sets to 2,
 * and a string pointer at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions private constructor(val address: Long) {
    fun getAchievementId(arena: Arena): String? =
        RawMemory.getLong(address + 8).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    fun setAchievementId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())

    companion object {
        const val SIZE: Long = 16

        val NULL = AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions(0)

        fun allocate(arena: Arena): AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions {
            val struct = AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions(arena.allocate(SIZE).address())

            RawMemory.putInt(struct.address + 0,  2)

            return struct
        }
    }
}
