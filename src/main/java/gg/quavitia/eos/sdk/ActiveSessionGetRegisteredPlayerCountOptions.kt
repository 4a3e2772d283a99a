package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for getting the registered player count of an active session.
 */
@JvmInline
public value class ActiveSessionGetRegisteredPlayerCountOptions private constructor(
  public val address: Long
) {
  public companion object {
    /**
     * Only the Int version field exists, so 4 bytes suffice; allocate writes that field and
     * nothing else.
     */
    public const val SIZE: Long = 4L

    public val NULL: ActiveSessionGetRegisteredPlayerCountOptions =
        ActiveSessionGetRegisteredPlayerCountOptions(0L)

    public fun allocate(arena: Arena): ActiveSessionGetRegisteredPlayerCountOptions {
      val struct = ActiveSessionGetRegisteredPlayerCountOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
