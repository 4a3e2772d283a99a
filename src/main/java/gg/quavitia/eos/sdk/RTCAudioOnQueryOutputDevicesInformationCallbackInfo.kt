/*
 * Reads and writes a 16-byte native struct through its raw address: an int result code at offset 0
 * and a long client-data value at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Being an inline value class, a wrapper is normally just its Long address at runtime, so wrapping
 * costs no extra object.
 */
@JvmInline
public value class RTCAudioOnQueryOutputDevicesInformationCallbackInfo(
    public val address: Long
) {
    /**
     * The code is stored as its numeric value and turned back into an EosResult through fromValue
     * on every read.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    public var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    public companion object {
        public val NULL: RTCAudioOnQueryOutputDevicesInformationCallbackInfo = RTCAudioOnQueryOutputDevicesInformationCallbackInfo(0)
        public const val SIZE: Long = 16L

        public fun allocate(arena: Arena): RTCAudioOnQueryOutputDevicesInformationCallbackInfo = RTCAudioOnQueryOutputDevicesInformationCallbackInfo(arena.allocate(SIZE).address())
    }
}
