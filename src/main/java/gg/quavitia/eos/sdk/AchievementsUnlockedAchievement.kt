/*
 * Views a 24-byte native struct at a raw address: an int version at offset 0, a string pointer at
 * offset 8 and a long unlock time at offset 16. Each accessor reads or writes that memory
 * directly, so the address must come from allocate or another valid struct.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Structure containing information about a single unlocked achievement for a user.
 */
@JvmInline
public value class AchievementsUnlockedAchievement(
  public val address: Long
) {
  /**
   * ID of the achievement.
   */
  public fun getAchievementId(arena: Arena): String? {
    val it = RawMemory.getLong(address + 8L)
    // A zero pointer maps to null; otherwise the segment is widened to unbounded length so the
    // string can be read without a known size.
    return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setAchievementId(arena: Arena, value: String?) {
    // The string is copied into memory from the given arena, and its address is stored.
    RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  /**
   * Achievement unlock time.
   */
  public var unlockTime: Long
    get() = RawMemory.getLong(address + 16L)
    set(value) {
      RawMemory.putLong(address + 16L, value)
    }

  public companion object {
    public const val SIZE: Long = 24L

    public val NULL: AchievementsUnlockedAchievement = AchievementsUnlockedAchievement(0L)

    public fun allocate(arena: Arena): AchievementsUnlockedAchievement {
      val struct = AchievementsUnlockedAchievement(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
