/*
 * Views a 16-byte native join-session callback block: a 4-byte result code at offset 0 and an
 * 8-byte client data word at offset 8. Accessors read and write that memory in place, and the
 * wrapper holds nothing but the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsJoinSessionCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 16L
        val NULL: SessionsJoinSessionCallbackInfo = SessionsJoinSessionCallbackInfo(0L)
        fun allocate(arena: Arena): SessionsJoinSessionCallbackInfo = SessionsJoinSessionCallbackInfo(arena.allocate(SIZE).address())
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)
}
