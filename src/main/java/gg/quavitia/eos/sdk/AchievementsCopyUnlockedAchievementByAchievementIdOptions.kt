/*
 * Views a 24-byte native options struct by its raw address, with the version at offset 0, the user
 * address at offset 8 and an achievement id pointer at offset 16. allocate writes version 1 here,
 * not the version 2 written by the player-achievement options.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsCopyUnlockedAchievementByAchievementIdOptions(
  val address: Long,
) {
  val userId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))

  fun setUserId(userId: ProductUserId) {
    RawMemory.putLong(address + 8, userId.address)
  }

  fun getAchievementId(arena: Arena): String? {
    // Address 0 reads back as null, and any other address is read as a string.
    return RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
  }

  fun setAchievementId(arena: Arena, achievementId: String?) {
    // Null stores 0. Otherwise the string's memory comes from the arena, so that arena must stay
    // open while the pointer is used.
    RawMemory.putLong(address + 16, achievementId?.let { arena.allocateFrom(it) }?.address() ?: 0L)
  }

  companion object {
    const val SIZE: Long = 24

    val NULL = AchievementsCopyUnlockedAchievementByAchievementIdOptions(0L)

    fun allocate(arena: Arena): AchievementsCopyUnlockedAchievementByAchievementIdOptions {
      val options = AchievementsCopyUnlockedAchievementByAchievementIdOptions(arena.allocate(SIZE).address())
      // API version is the first field of the struct
      RawMemory.putInt(options.address, 1)
      return options
    }
  }
}
