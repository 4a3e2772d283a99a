/*
 * Views a 32-byte native options struct by its raw address. The version sits at offset 0, then the
 * target user address, the achievement id pointer and the local user address as 8-byte values at
 * offsets 8, 16 and 24. allocate reserves the bytes and writes version 2, and the setters then
 * fill each field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AchievementsCopyPlayerAchievementByAchievementIdOptions(
  val address: Long,
) {
  val targetUserId: ProductUserId
    get() =
      ProductUserId(
        RawMemory.getLong(address + 8)
      )

  fun setTargetUserId(targetUserId: ProductUserId) {
    RawMemory.putLong(address + 8, targetUserId.address)
  }

  fun getAchievementId(arena: Arena): String? {
    // A stored address of 0 means there is no id and returns null; any other address is read as a
    // string through a view with no length bound.
    return RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
  }

  fun setAchievementId(arena: Arena, achievementId: String?) {
    // A null id stores address 0. Otherwise the text is placed in memory from the given arena,
    // which must outlive this struct.
    RawMemory.putLong(address + 16, achievementId?.let { arena.allocateFrom(it) }?.address() ?: 0L)
  }

  val localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 24))

  fun setLocalUserId(localUserId: ProductUserId) {
    RawMemory.putLong(address + 24, localUserId.address)
  }

  companion object {
    const val SIZE: Long = 32

    val NULL = AchievementsCopyPlayerAchievementByAchievementIdOptions(0L)

    fun allocate(arena: Arena): AchievementsCopyPlayerAchievementByAchievementIdOptions {
      val options = AchievementsCopyPlayerAchievementByAchievementIdOptions(arena.allocate(SIZE).address())
      // API version is the first field of the struct
      RawMemory.putInt(options.address, 2)
      return options
    }
  }
}
