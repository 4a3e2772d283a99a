/*
 * Builds the 16-byte native options struct that carries a catalog file path: an int version at
 * offset 0 and a string pointer at offset 8. The constructor is private, so instances come only
 * from allocate, which stamps version 1, or from NULL, whose zero address must not be read or
 * written.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class AntiCheatClientAddExternalIntegrityCatalogOptions private constructor(
  public val address: Long
) {
  /**
   * Path to the catalog file.
   */
  public fun getPathToBinFile(arena: Arena): String? {
    val it = RawMemory.getLong(address + 8L)
    return if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setPathToBinFile(arena: Arena, value: String?) {
    // Null stores a zero pointer, which the getter reads back as null.
    RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  public companion object {
    public const val SIZE: Long = 16L

    public val NULL: AntiCheatClientAddExternalIntegrityCatalogOptions =
        AntiCheatClientAddExternalIntegrityCatalogOptions(0L)

    public fun allocate(arena: Arena): AntiCheatClientAddExternalIntegrityCatalogOptions {
      val struct = AntiCheatClientAddExternalIntegrityCatalogOptions(arena.allocate(SIZE).address())
      // The first field holds the API version.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
