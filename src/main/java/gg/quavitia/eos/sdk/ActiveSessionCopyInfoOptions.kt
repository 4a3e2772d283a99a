package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying active session info.
 */
@JvmInline
public value class ActiveSessionCopyInfoOptions private constructor(
  public val address: Long
) {
  public companion object {
    /**
     * The struct holds only the Int version field at offset 0, so 4 bytes cover it.
     */
    public const val SIZE: Long = 4L

    public val NULL: ActiveSessionCopyInfoOptions = ActiveSessionCopyInfoOptions(0L)

    public fun allocate(arena: Arena): ActiveSessionCopyInfoOptions {
      val struct = ActiveSessionCopyInfoOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
