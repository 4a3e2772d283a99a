/*
 * Views a native block as the data passed to the login status change callback: clientData at
 * offset 0, the user handle at 8, and the previous and current status ints at 16 and 20. Its
 * allocate only reserves SIZE bytes in the arena and writes no version field, unlike the options
 * types.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the AuthLoginStatusChangedCallback Function.
 */
@JvmInline
value class AuthLoginStatusChangedCallbackInfo(val address: Long) {
    /**
     * Arbitrary data passed into AddNotifyAuthLoginStatusChanged and passed on unmodified.
     */
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * The affected user.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The previous user status.
     */
    var prevStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /**
     * The current user status.
     */
    var currentStatus: ELoginStatus
        get() = ELoginStatus(RawMemory.getInt(address + 20))
        set(value) = RawMemory.putInt(address + 20, value.value)

    companion object {
        // The 8-byte clientData and handle plus two 4-byte statuses give 8 + 8 + 4 + 4 = 24.
        const val SIZE = 24L

        val NULL = AuthLoginStatusChangedCallbackInfo(0L)

        fun allocate(arena: Arena): AuthLoginStatusChangedCallbackInfo {
            val s = AuthLoginStatusChangedCallbackInfo(arena.allocate(SIZE).address())
            return s
        }
    }
}
