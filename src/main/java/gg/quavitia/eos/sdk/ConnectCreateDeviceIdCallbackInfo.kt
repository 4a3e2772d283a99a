/*
 * Reads and writes a 16-byte native callback block: an int result code at offset 0 and a
 * client-data long at offset 8. allocate writes no field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the event that triggered this callback.
 */
@JvmInline
value class ConnectCreateDeviceIdCallbackInfo(val address: Long) {
  /**
   * The raw int is mapped to an EosResult through fromValue, and the setter writes value.value
   * back.
   */
  fun getResultCode(): EosResult = EosResult.fromValue(RawMemory.getInt(address))
  fun setResultCode(value: EosResult) {
    RawMemory.putInt(address, value.value)
  }

  fun getClientData(): Long = RawMemory.getLong(address + 8)
  fun setClientData(value: Long) {
    RawMemory.putLong(address + 8, value)
  }

  companion object {
    const val SIZE = 16L
    val NULL = ConnectCreateDeviceIdCallbackInfo(0L)

    fun allocate(arena: Arena): ConnectCreateDeviceIdCallbackInfo {
      val struct = ConnectCreateDeviceIdCallbackInfo(arena.allocate(SIZE).address())
      return struct
    }
  }
}
