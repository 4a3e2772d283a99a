/*
 * Views an 8-byte native options struct at a raw address: allocate takes the bytes from an arena
 * and writes 1 into the int at offset 0, and the key combination int sits right after it at offset
 * 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UISetToggleFriendsKeyOptions(val address: Long) {
    var keyCombination: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    companion object {
        const val SIZE = 8L
        val NULL = UISetToggleFriendsKeyOptions(0L)

        fun allocate(arena: Arena): UISetToggleFriendsKeyOptions {
            val struct = UISetToggleFriendsKeyOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
