/*
 * Gives typed access to a 16-byte native result block at a given address, each property reading or
 * writing memory in place; unlike the options wrappers here, allocate writes no field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbySearchFindCallbackInfo(public val address: Long) {
    /**
     * Decoded through EosResult.fromValue from the 32-bit int at offset 0.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address, value.value) }

    /**
     * Read as a full 64-bit value at offset 8, so bytes 4 to 7 sit between it and resultCode
     * untouched by any property.
     */
    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    public companion object {
        public const val SIZE: Long = 16
        public val NULL: LobbySearchFindCallbackInfo = LobbySearchFindCallbackInfo(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbySearchFindCallbackInfo = LobbySearchFindCallbackInfo(arena.allocate(SIZE).address())
    }
}
