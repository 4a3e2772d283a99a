/*
 * Allocates and edits a 32-byte native options record in place, with the user id at 8, a raw
 * tag-list address at 16 and its count at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class TitleStorageQueryFileListOptions(
  public val address: Long,
) {
  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) {
      RawMemory.putLong(address + 8, value.address)
    }

  /**
   * Stored as a bare address, with no reading or allocation here; listOfTagsCount is kept
   * separately and is not checked against it.
   */
  public var listOfTags: Long
    get() = RawMemory.getLong(address + 16)
    set(value) {
      RawMemory.putLong(address + 16, value)
    }

  public var listOfTagsCount: Int
    get() = RawMemory.getInt(address + 24)
    set(value) {
      RawMemory.putInt(address + 24, value)
    }

  public companion object {
    public const val SIZE: Long = 32L

    public val NULL: TitleStorageQueryFileListOptions = TitleStorageQueryFileListOptions(0L)

    public fun allocate(arena: Arena): TitleStorageQueryFileListOptions {
      val ptr = arena.allocate(SIZE)
      val obj = TitleStorageQueryFileListOptions(ptr.address())
      // Each record made here starts with the int 1 at offset 0.
      RawMemory.putInt(obj.address + 0, 1)
      return obj
    }
  }
}
