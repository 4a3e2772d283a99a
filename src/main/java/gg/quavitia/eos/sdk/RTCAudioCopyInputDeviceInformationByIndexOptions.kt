/*
 * Views an eight-byte native options record: an int at offset 0 that allocate fills in, followed
 * by a device index int at offset 4, which together fill SIZE exactly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class RTCAudioCopyInputDeviceInformationByIndexOptions
public constructor(public val address: Long) {
  // The index is stored as a raw signed int with no range check here, so a negative or
  // out-of-range index passes through unchanged.
  public var deviceIndex: Int
    get() = RawMemory.getInt(address + 4)
    set(value) {
      RawMemory.putInt(address + 4, value)
    }

  public override fun toString(): String =
      """RTCAudioCopyInputDeviceInformationByIndexOptions(address=$address)"""

  public companion object {
    public const val SIZE: Long = 8L

    public val NULL: RTCAudioCopyInputDeviceInformationByIndexOptions =
        RTCAudioCopyInputDeviceInformationByIndexOptions(0L)

    public fun allocate(arena: Arena): RTCAudioCopyInputDeviceInformationByIndexOptions {
      val struct = RTCAudioCopyInputDeviceInformationByIndexOptions(arena.allocate(SIZE).address())
      // The leading int field at offset 0 is initialised to 1.
      RawMemory.putInt(struct.address, 1)
      return struct
    }
  }
}
