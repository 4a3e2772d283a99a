/*
 * Wraps a 24-byte native ID token block. Allocate stamps API version 1 at offset 0, the account ID
 * handle sits at offset 8, and the JWT sits at offset 16 as a pointer to a C string.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AuthIdToken(val address: Long) {
    /**
     * The Epic Account ID that this IdToken represents
     */
    var accountId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * The JSON WEB Token (JWT) that represents the user
     */
    fun getJsonWebToken(arena: Arena): String? =
        RawMemory.getLong(address + 16).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    /**
     * Copies the string into the arena and stores its address, or 0 for null, so keep that arena
     * open while native code reads the token.
     */
    fun setJsonWebToken(arena: Arena, value: String?) =
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0)

    companion object {
        const val SIZE = 24L

        val NULL: AuthIdToken = AuthIdToken(0)

        fun allocate(arena: Arena): AuthIdToken {
            val s = AuthIdToken(arena.allocate(SIZE).address()).apply {
                // API version field
                RawMemory.putInt(address, 1)
            }

            return s
        }
    }
}
