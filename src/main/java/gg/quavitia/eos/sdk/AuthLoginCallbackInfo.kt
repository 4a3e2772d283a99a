package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the Auth_Login Function.
 */
@JvmInline
value class AuthLoginCallbackInfo(val address: Long) {
    /**
     * Result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * Arbitrary data passed into Auth_Login that is passed on unmodified.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The logged in user.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * Display information for the user when they login through a browser.
     */
    var pinGrantInfo: AuthPinGrantInfo
        get() = AuthPinGrantInfo(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    /**
     * Account creation information when linkage was requested.
     */
    var continuanceToken: ContinuanceToken
        get() = ContinuanceToken(RawMemory.getLong(address + 32))
        set(value) = RawMemory.putLong(address + 32, value.address)

    /**
     * Account restriction information for the user.
     */
    var accountFeatureRestrictedInfo_DEPRECATED: AuthAccountFeatureRestrictedInfo
        get() = AuthAccountFeatureRestrictedInfo(RawMemory.getLong(address + 40))
        set(value) = RawMemory.putLong(address + 40, value.address)

    /**
     * The selected account ID.
     */
    var selectedAccountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 48))
        set(value) = RawMemory.putLong(address + 48, value.address)

    companion object {
        // 56 bytes is seven 8-byte slots. resultCode is an int at offset 0, padded out to 8, and
        // selectedAccountId at 48 ends the struct.
        const val SIZE = 56L

        // Wraps address 0, so any accessor on NULL reads or writes address zero.
        val NULL = AuthLoginCallbackInfo(0L)

        fun allocate(arena: Arena): AuthLoginCallbackInfo {
            // No _apiVersion is written, because offset 0 holds resultCode rather than a version
            // field.
            val s = AuthLoginCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }
}
