/*
 * Views a 32-byte native progress record in place through RawMemory. Unlike the options types,
 * allocate writes no version int, so client data begins at offset 0; the filename is a pointer to
 * NUL-terminated text that the getter reads and the setter copies into the arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class PlayerDataStorageFileTransferProgressCallbackInfo(val address: Long) {
  companion object {
    const val SIZE: Long = 32

    val NULL: PlayerDataStorageFileTransferProgressCallbackInfo =
        PlayerDataStorageFileTransferProgressCallbackInfo(0L)

    fun allocate(arena: Arena): PlayerDataStorageFileTransferProgressCallbackInfo {
      val struct = PlayerDataStorageFileTransferProgressCallbackInfo(arena.allocate(SIZE).address())
      return struct
    }
  }

  var clientData: Long
    get() = RawMemory.getLong(address)
    set(value) {
      RawMemory.putLong(address, value)
    }

  var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) {
      RawMemory.putLong(address + 8, value.address)
    }

  fun getFilename(arena: Arena): String? =
      RawMemory.getLong(address + 16)
          .takeIf { it != 0L }
          ?.let { MemorySegment.ofAddress(it) }
          ?.let { it.reinterpret(Long.MAX_VALUE).getString(0L) }

  /**
   * A null value stores a zero pointer, which the getter turns back into null.
   */
  fun setFilename(arena: Arena, value: String?) {
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
  }

  /**
   * Both counters are 4-byte ints at offsets 24 and 28, filling the record exactly, so sizes
   * beyond Int.MAX_VALUE cannot be held.
   */
  var bytesTransferred: Int
    get() = RawMemory.getInt(address + 24)
    set(value) {
      RawMemory.putInt(address + 24, value)
    }

  var totalFileSizeBytes: Int
    get() = RawMemory.getInt(address + 28)
    set(value) {
      RawMemory.putInt(address + 28, value)
    }
}
