/*
 * Views a 24-byte native callback record at a raw address, reading and writing its result code,
 * client data and user id in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class TitleStorageQueryFileCallbackInfo(
  public val address: Long,
) {
  /**
   * Stored as a 4-byte int and converted through EosResult.fromValue; no property reads bytes 4 to
   * 7, which come before the 8-byte clientData.
   */
  public var resultCode: EosResult
    get() = EosResult.fromValue(RawMemory.getInt(address + 0))
    set(value) {
      RawMemory.putInt(address + 0, value.value)
    }

  public var clientData: Long
    get() = RawMemory.getLong(address + 8)
    set(value) {
      RawMemory.putLong(address + 8, value)
    }

  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 16))
    set(value) {
      RawMemory.putLong(address + 16, value.address)
    }

  public companion object {
    public const val SIZE: Long = 24L

    public val NULL: TitleStorageQueryFileCallbackInfo = TitleStorageQueryFileCallbackInfo(0L)

    /**
     * Reserves SIZE bytes and writes nothing into them before returning.
     */
    public fun allocate(arena: Arena): TitleStorageQueryFileCallbackInfo {
      val ptr = arena.allocate(SIZE)
      return TitleStorageQueryFileCallbackInfo(ptr.address())
    }
  }
}
