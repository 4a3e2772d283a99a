/*
 * Builds the version-only options record for counting a session's attributes. allocate reserves 4
 * bytes in the arena and writes version 1, and the wrapper passes that address on.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for counting session attributes.
 */
@JvmInline
public value class SessionDetailsGetSessionAttributeCountOptions(
  public val address: Long
) {
  public companion object {
    /**
     * The struct holds only the Int version field at offset 0, so 4 bytes cover it.
     */
    public const val SIZE: Long = 4L

    public val NULL: SessionDetailsGetSessionAttributeCountOptions = SessionDetailsGetSessionAttributeCountOptions(0L)

    /**
     * The record has no other fields, so it is complete once allocate returns.
     */
    public fun allocate(arena: Arena): SessionDetailsGetSessionAttributeCountOptions {
      val struct = SessionDetailsGetSessionAttributeCountOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
