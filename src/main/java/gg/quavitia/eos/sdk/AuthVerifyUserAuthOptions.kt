/*
 * Wraps a 16-byte native options struct with ApiVersion at offset 0 and an AuthToken's address at
 * offset 8. allocate takes the struct from an arena and sets ApiVersion to 1, so callers only need
 * to fill authToken.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthVerifyUserAuthOptions(val address: Long) {
    // int32_t ApiVersion (auto)
    // EOS_Auth_Token* AuthToken
    var authToken: AuthToken
        get() = AuthToken(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)
    companion object {
        const val SIZE: Long = 16L
        val NULL: AuthVerifyUserAuthOptions = AuthVerifyUserAuthOptions(0L)
        fun allocate(arena: Arena): AuthVerifyUserAuthOptions {
            val ptr = arena.allocate(SIZE).address()
            RawMemory.putInt(ptr, 1) // ApiVersion
            return AuthVerifyUserAuthOptions(ptr)
        }
    }
}
