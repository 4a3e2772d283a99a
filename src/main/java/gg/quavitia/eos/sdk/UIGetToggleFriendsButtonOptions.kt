/*
 * Wraps the native address of a 4-byte options block holding just a leading int, which allocate
 * writes as 1 before returning; NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIGetToggleFriendsButtonOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL: UIGetToggleFriendsButtonOptions = UIGetToggleFriendsButtonOptions(0)
        fun allocate(arena: Arena): UIGetToggleFriendsButtonOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIGetToggleFriendsButtonOptions(ptr.address())
        }
    }
}
