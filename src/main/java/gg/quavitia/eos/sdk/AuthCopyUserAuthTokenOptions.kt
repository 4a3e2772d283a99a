/*
 * Holds a 4-byte native struct containing only its leading int, which allocate writes as 1 right
 * after reserving the memory in the arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthCopyUserAuthTokenOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AuthCopyUserAuthTokenOptions(0L)

        fun allocate(arena: Arena): AuthCopyUserAuthTokenOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AuthCopyUserAuthTokenOptions(ptr.address())
        }
    }
}
