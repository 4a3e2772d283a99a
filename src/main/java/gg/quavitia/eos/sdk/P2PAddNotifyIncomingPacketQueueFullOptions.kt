/*
 * Makes a 4-byte native options block that holds nothing but the version int, which allocate sets
 * to 1. NULL wraps address zero.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PAddNotifyIncomingPacketQueueFullOptions private constructor(val address: Long) {
  companion object {
    const val SIZE = 4L
    val NULL = P2PAddNotifyIncomingPacketQueueFullOptions(0L)

    fun allocate(arena: Arena): P2PAddNotifyIncomingPacketQueueFullOptions {
      val struct = P2PAddNotifyIncomingPacketQueueFullOptions(arena.allocate(SIZE).address())
      // API version
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
