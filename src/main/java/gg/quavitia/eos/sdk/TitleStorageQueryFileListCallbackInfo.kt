/*
 * Views a 32-byte native record that reports a file list query, with each field read and written
 * in place at a fixed offset from its address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class TitleStorageQueryFileListCallbackInfo(
  public val address: Long,
) {
  /**
   * Kept as a raw int: the setter writes value.value, and the getter maps the int back through
   * EosResult.fromValue.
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

  public var fileCount: Int
    get() = RawMemory.getInt(address + 24)
    set(value) {
      RawMemory.putInt(address + 24, value)
    }

  public companion object {
    /**
     * fileCount ends at offset 28, so no property covers bytes 28 to 31.
     */
    public const val SIZE: Long = 32L

    public val NULL: TitleStorageQueryFileListCallbackInfo =
        TitleStorageQueryFileListCallbackInfo(0L)

    public fun allocate(arena: Arena): TitleStorageQueryFileListCallbackInfo {
      val ptr = arena.allocate(SIZE)
      return TitleStorageQueryFileListCallbackInfo(ptr.address())
    }
  }
}
