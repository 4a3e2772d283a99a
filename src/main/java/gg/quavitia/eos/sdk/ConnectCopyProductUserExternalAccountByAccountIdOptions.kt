/*
 * Wraps a 24-byte native options block: the version at offset 0, a target user ID handle at offset
 * 8 and a pointer to the account ID string at offset 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for copying a Product User's external account info by account ID.
 */
@JvmInline
value class ConnectCopyProductUserExternalAccountByAccountIdOptions(val address: Long) {
  fun getTargetUserId(): ProductUserId = ProductUserId(RawMemory.getLong(address + 8))
  fun setTargetUserId(value: ProductUserId) {
    RawMemory.putLong(address + 8, value.address)
  }

  fun getAccountId(arena: Arena): String? {
    val addr = RawMemory.getLong(address + 16)
    // A zero pointer yields null; otherwise the string is read from that address, with no segment
    // size limiting the read.
    return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0)
  }

  fun setAccountId(arena: Arena, value: String?) {
    // The string is copied into memory from the arena and only its address is stored, so the
    // pointer refers to memory owned by that arena; null stores 0.
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
  }

  companion object {
    const val SIZE = 24L
    val NULL = ConnectCopyProductUserExternalAccountByAccountIdOptions(0L)

    fun allocate(arena: Arena): ConnectCopyProductUserExternalAccountByAccountIdOptions {
      val struct = ConnectCopyProductUserExternalAccountByAccountIdOptions(arena.allocate(SIZE).address())
      // ApiVersion
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
