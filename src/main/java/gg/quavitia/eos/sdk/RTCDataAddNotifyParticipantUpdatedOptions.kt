/*
 * Treats a native address as a 24-byte options record with the same layout as
 * RTCDataAddNotifyDataReceivedOptions. It has a user id at offset 8 and a room-name pointer at
 * offset 16, after a leading int that allocate sets to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCDataAddNotifyParticipantUpdatedOptions(val address: Long) {
  inline var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) = RawMemory.putLong(address + 8, value.address)

  inline fun getRoomName(arena: Arena): String? =
    RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

  inline fun setRoomName(arena: Arena, value: String?) =
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

  companion object {
    // Bytes 0 to 7 hold the version int and the gap before the first pointer, then come two 8-byte
    // fields: 8 + 8 + 8 = 24.
    const val SIZE = 24L
    val NULL = RTCDataAddNotifyParticipantUpdatedOptions(0L)

    fun allocate(arena: Arena): RTCDataAddNotifyParticipantUpdatedOptions {
      val struct = RTCDataAddNotifyParticipantUpdatedOptions(arena.allocate(SIZE).address())
      // API version field
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
