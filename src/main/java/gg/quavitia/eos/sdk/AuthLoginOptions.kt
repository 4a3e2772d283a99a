/*
 * Views a native block as the Auth_Login input, reading and writing each field at a fixed byte
 * offset through RawMemory; allocate reserves 32 bytes in the arena and stamps the version int at
 * offset 0, so fields are set afterwards.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the Auth_Login Function.
 */
@JvmInline
value class AuthLoginOptions(val address: Long) {
    /**
     * Auth credential information.
     */
    var credentials: AuthCredentials
        get() = AuthCredentials(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Login scopes being requested.
     */
    var scopeFlags: EAuthScopeFlags
        get() = EAuthScopeFlags(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

    /**
     * Custom native OS account login flags.
     */
    var loginFlags: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    companion object {
        const val SIZE = 32L

        val NULL = AuthLoginOptions(0L)

        fun allocate(arena: Arena): AuthLoginOptions {
            val s = AuthLoginOptions(arena.allocate(SIZE).address())
            // Offset 0 holds this version int, which is why the first field starts at offset 8.
            RawMemory.putInt(s.address, 3) // _apiVersion
            return s
        }
    }
}
