/*
 * Wraps the native address of a 4-byte options block whose only field is a leading int, which
 * allocate sets to 1 before returning; NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIAddNotifyOnScreenKeyboardRequestedOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL: UIAddNotifyOnScreenKeyboardRequestedOptions = UIAddNotifyOnScreenKeyboardRequestedOptions(0)
        fun allocate(arena: Arena): UIAddNotifyOnScreenKeyboardRequestedOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIAddNotifyOnScreenKeyboardRequestedOptions(ptr.address())
        }
    }
}
