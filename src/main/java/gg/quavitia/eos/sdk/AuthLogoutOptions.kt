package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the Auth_Logout Function.
 */
@JvmInline
value class AuthLogoutOptions(val address: Long) {
    /**
     * The Epic Online Services Account ID of the local user who is logging out.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        // 16 bytes: the padded version slot plus one 8-byte localUserId.
        const val SIZE = 16L

        val NULL = AuthLogoutOptions(0L)

        fun allocate(arena: Arena): AuthLogoutOptions {
            val s = AuthLogoutOptions(arena.allocate(SIZE).address())
            // The _apiVersion int goes at offset 0, and localUserId starts at 8.
            RawMemory.putInt(s.address, 1) // _apiVersion
            return s
        }
    }
}
