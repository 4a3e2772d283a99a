/*
 * Views a 16-byte native struct holding a result code and a client data value, both read and
 * written in place at the struct's address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsStartSessionCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)

    /**
     * Starts at 8, not 4: the 4-byte result code is followed by 4 bytes of padding that put this
     * long on an 8-byte boundary.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)

    companion object {
        const val SIZE = 16L
        val NULL = SessionsStartSessionCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsStartSessionCallbackInfo {
            return SessionsStartSessionCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
