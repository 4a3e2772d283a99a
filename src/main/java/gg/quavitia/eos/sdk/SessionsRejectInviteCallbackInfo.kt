/*
 * Views a 16-byte native callback block at a raw address, decoding the int at offset 0 through
 * EosResult and exposing the long at offset 8; allocate reserves the block but writes nothing into
 * it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsRejectInviteCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 16L
        val NULL = SessionsRejectInviteCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsRejectInviteCallbackInfo {
            val struct = SessionsRejectInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

}
