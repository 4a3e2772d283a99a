package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for getting a registered player of an active session by index.
 */
@JvmInline
public value class ActiveSessionGetRegisteredPlayerByIndexOptions private constructor(
  public val address: Long
) {
  /**
   * Zero-based index of the registered player.
   */
  public var playerIndex: Int
    get() = RawMemory.getInt(address + 4L)
    set(value) {
      // The value is written as given, with no range check.
      RawMemory.putInt(address + 4L, value)
    }

  public companion object {
    /**
     * Two Ints sit back to back, version at 0 and playerIndex at 4, so no padding is needed.
     */
    public const val SIZE: Long = 8L

    public val NULL: ActiveSessionGetRegisteredPlayerByIndexOptions =
        ActiveSessionGetRegisteredPlayerByIndexOptions(0L)

    public fun allocate(arena: Arena): ActiveSessionGetRegisteredPlayerByIndexOptions {
      val struct = ActiveSessionGetRegisteredPlayerByIndexOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
