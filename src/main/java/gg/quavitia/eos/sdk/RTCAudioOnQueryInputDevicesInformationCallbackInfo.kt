/*
 * Gives typed access to a 16-byte native struct at a raw address, holding an int result code and a
 * long client-data value; instances either wrap an existing address or come from allocate.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class RTCAudioOnQueryInputDevicesInformationCallbackInfo(
    public val address: Long
) {
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    public var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    public companion object {
        public val NULL: RTCAudioOnQueryInputDevicesInformationCallbackInfo = RTCAudioOnQueryInputDevicesInformationCallbackInfo(0)
        // The int sits at bytes 0–3 and bytes 4–7 are padding, so the long at offset 8 is 8-byte
        // aligned and ends at byte 15, giving 16 bytes.
        public const val SIZE: Long = 16L

        public fun allocate(arena: Arena): RTCAudioOnQueryInputDevicesInformationCallbackInfo = RTCAudioOnQueryInputDevicesInformationCallbackInfo(arena.allocate(SIZE).address())
    }
}
