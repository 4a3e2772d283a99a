package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the Auth_Logout Function.
 */
@JvmInline
value class AuthLogoutCallbackInfo(val address: Long) {
    /**
     * The result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * Context that is passed into the callback.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The Epic Online Services account ID of the local user who has logged out.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        // 24 bytes: the resultCode int at 0 padded to 8, clientData at 8, and localUserId at 16.
        const val SIZE = 24L

        val NULL = AuthLogoutCallbackInfo(0L)

        fun allocate(arena: Arena): AuthLogoutCallbackInfo {
            // Nothing is written at offset 0, because that slot belongs to resultCode, not a
            // version field.
            val s = AuthLogoutCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }
}
