/*
 * Holds a 4-byte native struct with nothing beyond its leading int, which allocate sets to 1 once
 * the memory is reserved in the arena, and NULL wraps address zero.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthAddNotifyLoginStatusChangedOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AuthAddNotifyLoginStatusChangedOptions(0L)

        fun allocate(arena: Arena): AuthAddNotifyLoginStatusChangedOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return AuthAddNotifyLoginStatusChangedOptions(ptr.address())
        }
    }
}
