/*
 * Wraps a 16-byte native options block for deleting a stored refresh token. Allocate stamps API
 * version 2 at offset 0, and the token lives at offset 8 as a pointer to a string copied into the
 * caller's arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class AuthDeletePersistentAuthOptions(val address: Long) {
    /**
     * (Optional) The refresh token to delete.
     */
    fun getRefreshToken(arena: Arena): String? =
        RawMemory.getLong(address + 8).takeIf { it != 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    /**
     * Null stores 0, which the getter reads back as null, and the arena must outlive the struct.
     */
    fun setRefreshToken(arena: Arena, value: String?) =
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0)

    companion object {
        const val SIZE = 16L

        val NULL: AuthDeletePersistentAuthOptions = AuthDeletePersistentAuthOptions(0)

        fun allocate(arena: Arena): AuthDeletePersistentAuthOptions {
            val s = AuthDeletePersistentAuthOptions(arena.allocate(SIZE).address()).apply {
                // API version field
                RawMemory.putInt(address, 2)
            }

            return s
        }
    }
}
