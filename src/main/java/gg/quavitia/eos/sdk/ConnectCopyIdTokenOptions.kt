/*
 * Describes a 16-byte native options block: an int version at offset 0 and a local user ID handle
 * at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying a Product User's ID token.
 */
@JvmInline
value class ConnectCopyIdTokenOptions(val address: Long) {
  fun getLocalUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setLocalUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  companion object {
    const val SIZE = 16L
    val NULL = ConnectCopyIdTokenOptions(0L)

    fun allocate(arena: Arena): ConnectCopyIdTokenOptions {
      // Only offset 0 is written here; the user ID stays as the arena left it until setLocalUserId
      // is called.
      val struct = ConnectCopyIdTokenOptions(arena.allocate(SIZE).address())
      // ApiVersion
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
