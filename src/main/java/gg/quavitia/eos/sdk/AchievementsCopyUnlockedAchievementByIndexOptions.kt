/*
 * Views a 24-byte native options struct by its raw address. allocate writes version 1 at offset 0,
 * the user address is an 8-byte value at offset 8, and the 4-byte achievement index sits at offset
 * 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsCopyUnlockedAchievementByIndexOptions(
  val address: Long,
) {
  val userId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))

  fun setUserId(userId: ProductUserId) {
    RawMemory.putLong(address + 8, userId.address)
  }

  val achievementIndex: Int
    get() = RawMemory.getInt(address + 16)

  fun setAchievementIndex(achievementIndex: Int) {
    // The index fills bytes 16 to 19, and the last four bytes up to SIZE are never written by this
    // class.
    RawMemory.putInt(address + 16, achievementIndex)
  }

  companion object {
    const val SIZE: Long = 24

    val NULL = AchievementsCopyUnlockedAchievementByIndexOptions(0L)

    fun allocate(arena: Arena): AchievementsCopyUnlockedAchievementByIndexOptions {
      val options = AchievementsCopyUnlockedAchievementByIndexOptions(arena.allocate(SIZE).address())
      // API version is the first field of the struct
      RawMemory.putInt(options.address, 1)
      return options
    }
  }
}
