/*
 * Wraps a 16-byte native struct: an int at offset 0, set to 1 by allocate, and a string pointer at
 * offset 8 (8 + 8 = 16).
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsCopyAchievementDefinitionByAchievementIdOptions private constructor(val address: Long) {
    fun getAchievementId(arena: Arena): String? =
        RawMemory.getLong(address + 8).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

    fun setAchievementId(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())

    companion object {
        const val SIZE: Long = 16

        val NULL = AchievementsCopyAchievementDefinitionByAchievementIdOptions(0)

        fun allocate(arena: Arena): AchievementsCopyAchievementDefinitionByAchievementIdOptions {
            val struct = AchievementsCopyAchievementDefinitionByAchievementIdOptions(arena.allocate(SIZE).address())

            RawMemory.putInt(struct.address + 0,  1)

            return struct
        }
    }
}
