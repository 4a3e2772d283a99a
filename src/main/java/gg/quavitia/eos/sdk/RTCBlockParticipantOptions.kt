/*
 * Treats a native address as a 40-byte options record with a user id at offset 8, a room-name
 * pointer at 16, a participant id at 24 and an int flag at 32. allocate writes 1 at offset 0
 * before returning. Instances made from a bare address skip that step, so the caller must set
 * offset 0 itself.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCBlockParticipantOptions(val address: Long) {
  inline var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) = RawMemory.putLong(address + 8, value.address)

  inline fun getRoomName(arena: Arena): String? =
    RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

  /**
   * Storing null writes a zero pointer, which getRoomName turns back into null.
   */
  inline fun setRoomName(arena: Arena, value: String?) =
    RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)

  inline var participantId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 24))
    set(value) = RawMemory.putLong(address + 24, value.address)

  /**
   * Any nonzero int counts as true; the setter stores only 1 or 0.
   */
  inline var blocked: Boolean
    get() = RawMemory.getInt(address + 32).takeIf { it != 0 } != null
    set(value) = RawMemory.putInt(address + 32, if (value) 1 else 0)

  companion object {
    const val SIZE = 40L
    val NULL = RTCBlockParticipantOptions(0L)

    fun allocate(arena: Arena): RTCBlockParticipantOptions {
      val struct = RTCBlockParticipantOptions(arena.allocate(SIZE).address())
      // API version field
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
