/*
 * Holds the address of a 4-byte native struct; allocate gets it from an arena and writes 1 as its
 * only int, and NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsAddNotifyFriendsUpdateOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL = FriendsAddNotifyFriendsUpdateOptions(0L)
        fun allocate(arena: Arena): FriendsAddNotifyFriendsUpdateOptions =
            FriendsAddNotifyFriendsUpdateOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
