package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * View over a 40-byte callback struct: result at 0 and client data at 8. The local user id, PIN
 * grant info pointer and selected account id follow at 16, 24 and 32.
 */
@JvmInline
value class AuthLinkAccountCallbackInfo(val address: Long) {
    /**
     * The result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * Context that is carried through to the callback
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The Epic Account ID that was logged in
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * PIN Grant information.
     */
    var pinGrantInfo: AuthPinGrantInfo
        get() = AuthPinGrantInfo(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * The Epic Account ID that the user selected during login.
     */
    var selectedAccountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 32))
        set(value) = RawMemory.putLong(address + 32, value.address)

    companion object {
        const val SIZE = 40L

        val NULL: AuthLinkAccountCallbackInfo = AuthLinkAccountCallbackInfo(0)

        fun allocate(arena: Arena): AuthLinkAccountCallbackInfo {
            // No version is written, because offset 0 is the result code.
            val s = AuthLinkAccountCallbackInfo(arena.allocate(SIZE).address())

            return s
        }
    }
}
