/*
 * Views a 32-byte native record at a raw address: a long at offset 0, a ProductUserId handle at 8,
 * a room-name string pointer at 16 and a status int at 24. Four trailing bytes pad the struct to
 * SIZE. Handles and statuses are rebuilt from raw values on every read, so the wrapper itself
 * holds nothing but the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAudioInputStateCallbackInfo
public constructor(public val address: Long) {
  public var clientData: Long
    get() = RawMemory.getLong(address + 0)
    set(value) {
      RawMemory.putLong(address + 0, value)
    }

  public var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8))
    set(value) {
      RawMemory.putLong(address + 8, value.address)
    }

  public fun getRoomName(arena: Arena): String? {
    val pointer = RawMemory.getLong(address + 16)
    return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setRoomName(arena: Arena, value: String?) {
    // The stored pointer refers to arena memory, so it stays valid only while that arena is open.
    // Null stores a zero pointer, which getRoomName maps back to null.
    RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  public var status: ERTCAudioInputStatus
    get() = ERTCAudioInputStatus(RawMemory.getInt(address + 24))
    set(value) {
      RawMemory.putInt(address + 24, value.value)
    }

  public override fun toString(): String =
      """RTCAudioAudioInputStateCallbackInfo(address=$address)"""

  public companion object {
    public const val SIZE: Long = 32L

    public val NULL: RTCAudioAudioInputStateCallbackInfo = RTCAudioAudioInputStateCallbackInfo(0L)

    public fun allocate(arena: Arena): RTCAudioAudioInputStateCallbackInfo {
      val struct = RTCAudioAudioInputStateCallbackInfo(arena.allocate(SIZE).address())
      return struct
    }
  }
}
