/*
 * Wraps an 8-byte native options struct by address; allocate stamps the version int at offset 0,
 * and the button combination lives at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UISetToggleFriendsButtonOptions(val address: Long) {

    /**
     * Written exactly as given, since nothing here validates or decodes the combination's bits.
     */
    var buttonCombination: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)

    companion object {
        const val SIZE = 8L
        val NULL = UISetToggleFriendsButtonOptions(0L)

        fun allocate(arena: Arena): UISetToggleFriendsButtonOptions {
            val ss = UISetToggleFriendsButtonOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 1) // API version
            return ss
        }
    }
}
