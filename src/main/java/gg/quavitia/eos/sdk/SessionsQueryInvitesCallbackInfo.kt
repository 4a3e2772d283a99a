/*
 * Maps a 24-byte native query-invites callback block: a 4-byte result code at 0, padding up to the
 * 8-byte client data at 8, and a user id at 16. Each accessor reads or writes the native memory
 * directly on every call.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsQueryInvitesCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 24L
        val NULL: SessionsQueryInvitesCallbackInfo = SessionsQueryInvitesCallbackInfo(0L)
        fun allocate(arena: Arena): SessionsQueryInvitesCallbackInfo = SessionsQueryInvitesCallbackInfo(arena.allocate(SIZE).address())
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
}
