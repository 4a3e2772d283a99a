/*
 * Wraps the native address of a 4-byte options block holding just a leading int, which allocate
 * writes as 1 before returning; NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIGetToggleFriendsKeyOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL: UIGetToggleFriendsKeyOptions = UIGetToggleFriendsKeyOptions(0)
        fun allocate(arena: Arena): UIGetToggleFriendsKeyOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIGetToggleFriendsKeyOptions(ptr.address())
        }
    }
}
