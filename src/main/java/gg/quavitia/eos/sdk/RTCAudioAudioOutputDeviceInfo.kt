/*
 * Views a 24-byte native output-device record at a raw address: an int at offset 0 that allocate
 * fills in, an int flag at 4, and string pointers at 8 and 16. Reading a string follows its
 * pointer and returns null for zero. Writing stores the address of arena memory, or zero for null,
 * so the record is only meaningful while that arena lives.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class RTCAudioAudioOutputDeviceInfo
public constructor(public val address: Long) {
  // The flag is an int, not a byte. Any nonzero value reads as true (for example, 2 gives true),
  // while writes store only 1 or 0.
  public var defaultDevice: Boolean
    get() = RawMemory.getInt(address + 4) != 0
    set(value) {
      RawMemory.putInt(address + 4, if (value) 1 else 0)
    }

  public fun getDeviceId(arena: Arena): String? {
    val pointer = RawMemory.getLong(address + 8)
    // With the length bound lifted by reinterpret(Long.MAX_VALUE), getString alone decides where
    // the string ends.
    return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setDeviceId(arena: Arena, value: String?) {
    RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  public fun getDeviceName(arena: Arena): String? {
    val pointer = RawMemory.getLong(address + 16)
    return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
  }

  public fun setDeviceName(arena: Arena, value: String?) {
    RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
  }

  public override fun toString(): String = """RTCAudioAudioOutputDeviceInfo(address=$address)"""

  public companion object {
    public const val SIZE: Long = 24L

    public val NULL: RTCAudioAudioOutputDeviceInfo = RTCAudioAudioOutputDeviceInfo(0L)

    public fun allocate(arena: Arena): RTCAudioAudioOutputDeviceInfo {
      val struct = RTCAudioAudioOutputDeviceInfo(arena.allocate(SIZE).address())
      // The leading int field at offset 0 is initialised to 1.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
