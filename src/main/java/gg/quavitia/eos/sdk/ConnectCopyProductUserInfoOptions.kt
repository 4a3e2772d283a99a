/*
 * Wraps a 16-byte native options block that holds an int version at offset 0 and a target user ID
 * handle at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying a Product User's info.
 */
@JvmInline
value class ConnectCopyProductUserInfoOptions(val address: Long) {
  fun getTargetUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setTargetUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  companion object {
    const val SIZE = 16L
    val NULL = ConnectCopyProductUserInfoOptions(0L)

    /**
     * Sets the version to 1 but leaves the target user ID for setTargetUserId to fill.
     */
    fun allocate(arena: Arena): ConnectCopyProductUserInfoOptions {
      val struct = ConnectCopyProductUserInfoOptions(arena.allocate(SIZE).address())
      // ApiVersion
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
