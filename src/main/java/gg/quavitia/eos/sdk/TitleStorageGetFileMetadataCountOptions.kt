/*
 * Allocates and edits a 16-byte native options record in place through its address, and exposes
 * only the user id at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class TitleStorageGetFileMetadataCountOptions(
  public val address: Long,
) {
  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) {
      RawMemory.putLong(address + 8, value.address)
    }

  public companion object {
    public const val SIZE: Long = 16L

    public val NULL: TitleStorageGetFileMetadataCountOptions =
        TitleStorageGetFileMetadataCountOptions(0L)

    public fun allocate(arena: Arena): TitleStorageGetFileMetadataCountOptions {
      val ptr = arena.allocate(SIZE)
      val obj = TitleStorageGetFileMetadataCountOptions(ptr.address())
      // Each instance made by allocate starts with the int 1 at offset 0, and no property here
      // reads or writes that slot.
      RawMemory.putInt(obj.address + 0, 1)
      return obj
    }
  }
}
