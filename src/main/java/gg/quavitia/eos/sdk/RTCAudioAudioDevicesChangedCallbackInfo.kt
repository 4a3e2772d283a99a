/*
 * Views an eight-byte native record at a raw address, with a single long at offset 0 that is read
 * and written through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class RTCAudioAudioDevicesChangedCallbackInfo
public constructor(public val address: Long) {
  public var clientData: Long
    get() = RawMemory.getLong(address + 0)
    set(value) {
      RawMemory.putLong(address + 0, value)
    }

  public override fun toString(): String =
      """RTCAudioAudioDevicesChangedCallbackInfo(address=$address)"""

  public companion object {
    public const val SIZE: Long = 8L

    public val NULL: RTCAudioAudioDevicesChangedCallbackInfo =
        RTCAudioAudioDevicesChangedCallbackInfo(0L)

    /**
     * The memory comes from the arena and is never freed here, so the returned view is valid only
     * while the arena stays open.
     */
    public fun allocate(arena: Arena): RTCAudioAudioDevicesChangedCallbackInfo {
      val struct = RTCAudioAudioDevicesChangedCallbackInfo(arena.allocate(SIZE).address())
      return struct
    }
  }
}
