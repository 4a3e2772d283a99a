/*
 * Backs a 24-byte native options block for peer-connection-closed notifications. Offset 0 holds
 * the version int set by allocate, offset 8 the local product user id, and offset 16 the socket
 * id's address. Because every getter and setter goes straight to memory, two wrappers over the
 * same address see each other's writes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PAddNotifyPeerConnectionClosedOptions private constructor(val address: Long) {
  var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + OFFSET_LOCAL_USER_ID))
    set(value) = RawMemory.putLong(address + OFFSET_LOCAL_USER_ID, value.value)

  var socketId: P2PSocketId
    get() = P2PSocketId(RawMemory.getLong(address + OFFSET_SOCKET_ID))
    set(value) = RawMemory.putLong(address + OFFSET_SOCKET_ID, value.address)

  companion object {
    const val SIZE = 24L
    val NULL = P2PAddNotifyPeerConnectionClosedOptions(0L)
    private const val OFFSET_LOCAL_USER_ID = 8L
    private const val OFFSET_SOCKET_ID = 16L

    fun allocate(arena: Arena): P2PAddNotifyPeerConnectionClosedOptions {
      val struct = P2PAddNotifyPeerConnectionClosedOptions(arena.allocate(SIZE).address())
      // API version
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
