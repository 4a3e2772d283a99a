/*
 * Wraps a 24-byte native options block: the version at offset 0, a target user ID handle at offset
 * 8 and an int external account type at offset 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying a Product User's external account info by account type.
 */
@JvmInline
value class ConnectCopyProductUserExternalAccountByAccountTypeOptions(val address: Long) {
  fun getTargetUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setTargetUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  /**
   * Stored as a raw int; the getter wraps it in EExternalAccountType and the setter writes
   * value.value back.
   */
  fun getAccountIdType(): EExternalAccountType = EExternalAccountType(RawMemory.getInt(address + 16))
  fun setAccountIdType(value: EExternalAccountType) {
    RawMemory.putInt(address + 16, value.value)
  }

  companion object {
    const val SIZE = 24L
    val NULL = ConnectCopyProductUserExternalAccountByAccountTypeOptions(0L)

    fun allocate(arena: Arena): ConnectCopyProductUserExternalAccountByAccountTypeOptions {
      // Only the version is set here; the other fields keep whatever the arena gave until their
      // setters run.
      val struct = ConnectCopyProductUserExternalAccountByAccountTypeOptions(arena.allocate(SIZE).address())
      // ApiVersion
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
