/*
 * Allocates and edits a 24-byte native options record in place, holding a user id at offset 8 and
 * a filename pointer at 16. The filename is written as a copy in the caller's arena and read back
 * from whatever address is stored, with 0 meaning null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class TitleStorageQueryFileOptions(
  public val address: Long,
) {
  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) {
      RawMemory.putLong(address + 8, value.address)
    }

  public fun getFilename(arena: Arena): String? {
    val addr = RawMemory.getLong(address + 16)
    return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
  }

  public fun setFilename(arena: Arena, value: String?) {
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
  }

  public companion object {
    public const val SIZE: Long = 24L

    public val NULL: TitleStorageQueryFileOptions = TitleStorageQueryFileOptions(0L)

    public fun allocate(arena: Arena): TitleStorageQueryFileOptions {
      val ptr = arena.allocate(SIZE)
      val obj = TitleStorageQueryFileOptions(ptr.address())
      // Offset 0 gets the int 1 on each allocation, before the caller sets any other field.
      RawMemory.putInt(obj.address + 0, 1)
      return obj
    }
  }
}
