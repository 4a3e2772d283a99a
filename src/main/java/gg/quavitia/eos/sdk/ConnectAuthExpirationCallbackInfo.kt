/*
 * Reads and writes a 16-byte native block by its base address: client data at offset 0 and a
 * product user ID handle at offset 8. allocate takes the block from the arena and writes nothing
 * into it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the event that triggered this callback.
 */
@JvmInline
value class ConnectAuthExpirationCallbackInfo(val address: Long) {
  fun getClientData(): Long = RawMemory.getLong(address)
  fun setClientData(value: Long) {
    RawMemory.putLong(address, value)
  }

  /**
   * Only the handle's address is stored, so the getter wraps the read value in a new
   * ProductUserId.
   */
  fun getLocalUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setLocalUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  companion object {
    const val SIZE = 16L
    val NULL = ConnectAuthExpirationCallbackInfo(0L)

    fun allocate(arena: Arena): ConnectAuthExpirationCallbackInfo {
      val struct = ConnectAuthExpirationCallbackInfo(arena.allocate(SIZE).address())
      return struct
    }
  }
}
