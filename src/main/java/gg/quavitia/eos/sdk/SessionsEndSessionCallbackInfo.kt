/*
 * Gives typed access to a 16-byte native block holding a result code at offset 0 and a client-data
 * value at offset 8, both read and written in place at the wrapped address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsEndSessionCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        val NULL: SessionsEndSessionCallbackInfo =
            SessionsEndSessionCallbackInfo(0L)
        const val SIZE: Long = 16L

        // Unlike the options structs, this writes nothing after allocating, so both fields hold
        // whatever the arena provides.
        fun allocate(arena: Arena): SessionsEndSessionCallbackInfo {
            val result =
                SessionsEndSessionCallbackInfo(arena.allocate(SIZE).address())
            return result
        }
    }
}
