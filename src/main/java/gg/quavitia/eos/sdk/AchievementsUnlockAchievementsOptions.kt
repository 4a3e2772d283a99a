package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters passed to the unlock achievements operation.
 */
@JvmInline
public value class AchievementsUnlockAchievementsOptions private constructor(
  public val address: Long
) {
  /**
   * Stable ID of the user playing the game.
   */
  public var userId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) {
      RawMemory.putLong(address + 8L, value.address)
    }

  /**
   * Pointer to the list of achievement ID strings to be unlocked.
   */
  public var achievementIds: Long
    get() = RawMemory.getLong(address + 16L)
    set(value) {
      // Only the raw address is stored, not a copy. achievementsCount must match the number of
      // entries it points to.
      RawMemory.putLong(address + 16L, value)
    }

  /**
   * Number of achievements contained in AchievementIds.
   */
  public var achievementsCount: Int
    get() = RawMemory.getInt(address + 24L)
    set(value) {
      RawMemory.putInt(address + 24L, value)
    }

  public companion object {
    /**
     * The Int version sits at 0 and is padded to 8. userId is at 8, achievementIds at 16 and the
     * Int count at 24, padded to 32.
     */
    public const val SIZE: Long = 32L

    public val NULL: AchievementsUnlockAchievementsOptions = AchievementsUnlockAchievementsOptions(0L)

    public fun allocate(arena: Arena): AchievementsUnlockAchievementsOptions {
      val struct = AchievementsUnlockAchievementsOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
