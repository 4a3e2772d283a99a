/*
 * Views a native record at a raw address, reading and writing each field in place at a fixed byte
 * offset, so no field value is copied into the object. The filename is kept as a pointer: a zero
 * pointer reads as null, and setting it copies the text into the given arena and stores that
 * copy's address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class TitleStorageFileTransferProgressCallbackInfo(
  public val address: Long,
) {
  public var clientData: Long
    get() = RawMemory.getLong(address + 0)
    set(value) {
      RawMemory.putLong(address + 0, value)
    }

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
    // Null stores 0, which matches the getter's zero check; otherwise the stored address points
    // into memory owned by the arena.
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
  }

  public var bytesTransferred: Int
    get() = RawMemory.getInt(address + 24)
    set(value) {
      RawMemory.putInt(address + 24, value)
    }

  public var totalFileSizeBytes: Int
    get() = RawMemory.getInt(address + 28)
    set(value) {
      RawMemory.putInt(address + 28, value)
    }

  public companion object {
    /**
     * The fields sit at offsets 0, 8, 16, 24 and 28, and the last 4-byte int ends at 32.
     */
    public const val SIZE: Long = 32L

    public val NULL: TitleStorageFileTransferProgressCallbackInfo =
        TitleStorageFileTransferProgressCallbackInfo(0L)

    public fun allocate(arena: Arena): TitleStorageFileTransferProgressCallbackInfo {
      val ptr = arena.allocate(SIZE)
      return TitleStorageFileTransferProgressCallbackInfo(ptr.address())
    }
  }
}
