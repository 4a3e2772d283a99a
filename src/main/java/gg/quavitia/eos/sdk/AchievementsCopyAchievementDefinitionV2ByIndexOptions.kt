/*
 * Views native memory at a raw address as an 8-byte options struct, with an Int version at offset
 * 0 and the achievement index at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsCopyAchievementDefinitionV2ByIndexOptions(
  val address: Long,
) {
  val achievementIndex: Int
    get() = RawMemory.getInt(address + 4)

  fun setAchievementIndex(achievementIndex: Int) {
    RawMemory.putInt(address + 4, achievementIndex)
  }

  companion object {
    const val SIZE: Long = 8

    val NULL = AchievementsCopyAchievementDefinitionV2ByIndexOptions(0L)

    fun allocate(arena: Arena): AchievementsCopyAchievementDefinitionV2ByIndexOptions {
      // The arena owns these 8 bytes, so the struct can be used only while that arena is open.
      val options = AchievementsCopyAchievementDefinitionV2ByIndexOptions(arena.allocate(SIZE).address())
      // API version is the first field of the struct
      RawMemory.putInt(options.address, 2)
      return options
    }
  }
}
