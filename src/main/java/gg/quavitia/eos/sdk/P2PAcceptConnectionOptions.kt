/*
 * Builds a 32-byte native options block for accepting a connection. allocate writes version 1 at
 * offset 0, and the three properties read and write 8-byte values at offsets 8, 16 and 24, so SIZE
 * works out as 8 + 3 × 8 = 32. Bytes 4 to 7 are never written here.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PAcceptConnectionOptions private constructor(val address: Long) {
  var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + OFFSET_LOCAL_USER_ID))
    set(value) = RawMemory.putLong(address + OFFSET_LOCAL_USER_ID, value.value)

  var remoteUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + OFFSET_REMOTE_USER_ID))
    set(value) = RawMemory.putLong(address + OFFSET_REMOTE_USER_ID, value.value)

  var socketId: P2PSocketId
    get() = P2PSocketId(RawMemory.getLong(address + OFFSET_SOCKET_ID))
    set(value) = RawMemory.putLong(address + OFFSET_SOCKET_ID, value.address)

  companion object {
    const val SIZE = 32L
    val NULL = P2PAcceptConnectionOptions(0L)
    private const val OFFSET_LOCAL_USER_ID = 8L
    private const val OFFSET_REMOTE_USER_ID = 16L
    private const val OFFSET_SOCKET_ID = 24L

    fun allocate(arena: Arena): P2PAcceptConnectionOptions {
      val struct = P2PAcceptConnectionOptions(arena.allocate(SIZE).address())
      // API version
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
