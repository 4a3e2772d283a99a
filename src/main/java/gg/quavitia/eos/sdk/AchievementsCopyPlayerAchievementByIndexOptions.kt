/*
 * Views a 32-byte native options struct by its raw address, with version 2 written at offset 0 by
 * allocate. The target and local user addresses are 8-byte values at offsets 8 and 24. The 4-byte
 * achievement index sits at offset 16, which leaves bytes 20 to 23 unused.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AchievementsCopyPlayerAchievementByIndexOptions(
  val address: Long,
) {
  val targetUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))

  fun setTargetUserId(targetUserId: ProductUserId) {
    RawMemory.putLong(address + 8, targetUserId.address)
  }

  val achievementIndex: Int
    get() = RawMemory.getInt(address + 16)

  fun setAchievementIndex(achievementIndex: Int) {
    // Only four bytes are written here, so bytes 20 to 23 keep whatever the arena allocation gave
    // them.
    RawMemory.putInt(address + 16, achievementIndex)
  }

  val localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 24))

  fun setLocalUserId(localUserId: ProductUserId) {
    RawMemory.putLong(address + 24, localUserId.address)
  }

  companion object {
    const val SIZE: Long = 32

    val NULL = AchievementsCopyPlayerAchievementByIndexOptions(0L)

    fun allocate(arena: Arena): AchievementsCopyPlayerAchievementByIndexOptions {
      val options = AchievementsCopyPlayerAchievementByIndexOptions(arena.allocate(SIZE).address())
      // API version is the first field of the struct
      RawMemory.putInt(options.address, 2)
      return options
    }
  }
}
