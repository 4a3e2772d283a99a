/*
 * Wraps a 24-byte native options block: the version at offset 0, a target user ID handle at offset
 * 8 and an int account-info index at offset 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying a Product User's external account info by index.
 */
@JvmInline
value class ConnectCopyProductUserExternalAccountByIndexOptions(val address: Long) {
  fun getTargetUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setTargetUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  /**
   * The index is stored as-is with no range check; any int, negative ones included, is written and
   * read back unchanged.
   */
  fun getExternalAccountInfoIndex(): Int = RawMemory.getInt(address + 16)
  fun setExternalAccountInfoIndex(value: Int) {
    RawMemory.putInt(address + 16, value)
  }

  companion object {
    const val SIZE = 24L
    val NULL = ConnectCopyProductUserExternalAccountByIndexOptions(0L)

    fun allocate(arena: Arena): ConnectCopyProductUserExternalAccountByIndexOptions {
      val struct = ConnectCopyProductUserExternalAccountByIndexOptions(arena.allocate(SIZE).address())
      // ApiVersion
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
