/*
 * Treats a native address as a 24-byte options record that holds only a user id at offset 8 and a
 * room-name pointer at offset 16. allocate reserves the bytes and writes 1 into the leading int,
 * so the record is ready for the two setters.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataAddNotifyDataReceivedOptions(val address: Long) {
  inline var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) = RawMemory.putLong(address + 8, value.address)

  /**
   * Zero maps to null, and a nonzero pointer is read as a terminated string of unbounded length.
   */
  inline fun getRoomName(arena: Arena): String? =
    RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

  inline fun setRoomName(arena: Arena, value: String?) =
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

  companion object {
    const val SIZE = 24L
    val NULL = RTCDataAddNotifyDataReceivedOptions(0L)

    fun allocate(arena: Arena): RTCDataAddNotifyDataReceivedOptions {
      val struct = RTCDataAddNotifyDataReceivedOptions(arena.allocate(SIZE).address())
      // API version field
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
