/*
 * Treats a native address as a 48-byte callback result record. It holds a result code int at
 * offset 0, caller data at 8, user ids at 16 and 32, a room-name pointer at 24 and a blocked flag
 * at 40. Unlike the options records in this package, allocate writes no field at all, not even
 * offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class RTCBlockParticipantCallbackInfo(val address: Long) {
  inline var resultCode: EosResult
    get() = EosResult.fromValue(RawMemory.getInt(address))
    set(value) = RawMemory.putInt(address, value.value)

  inline var clientData: Long
    get() = RawMemory.getLong(address + 8)
    set(value) = RawMemory.putLong(address + 8, value)

  inline var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 16))
    set(value) = RawMemory.putLong(address + 16, value.address)

  /**
   * Returns null for a zero pointer. Otherwise it reads the text at that address with no length
   * limit, so it depends on a terminating byte.
   */
  inline fun getRoomName(arena: Arena): String? =
    RawMemory.getLong(address + 24).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L) }

  inline fun setRoomName(arena: Arena, value: String?) =
    RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)

  inline var participantId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 32))
    set(value) = RawMemory.putLong(address + 32, value.address)

  /**
   * Any nonzero int reads as true, so a stored 2 gives true, while the setter only ever writes 1
   * or 0.
   */
  inline var blocked: Boolean
    get() = RawMemory.getInt(address + 40).takeIf { it != 0 } != null
    set(value) = RawMemory.putInt(address + 40, if (value) 1 else 0)

  companion object {
    const val SIZE = 48L
    val NULL = RTCBlockParticipantCallbackInfo(0L)

    fun allocate(arena: Arena): RTCBlockParticipantCallbackInfo =
      RTCBlockParticipantCallbackInfo(arena.allocate(SIZE).address())

  }
}
