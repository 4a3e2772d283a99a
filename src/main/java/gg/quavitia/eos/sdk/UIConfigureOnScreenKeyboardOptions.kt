/*
 * Views a 12-byte native options block through its address: a leading int at offset 0 that
 * allocate sets to 1, a behavior code at offset 4 and a flag at offset 8. Each getter and setter
 * reads or writes native memory directly, so every access needs a live block such as one returned
 * by allocate.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class UIConfigureOnScreenKeyboardOptions(val address: Long) {
    var behavior: UIEOnScreenKeyboardBehavior
        get() {
            // Any stored int is wrapped as it is, even one outside the named behavior constants.
            return UIEOnScreenKeyboardBehavior(RawMemory.getInt(address + 4))
        }
        set(value) {
            RawMemory.putInt(address + 4, value.value)
        }

    /**
     * Kept as a full int: any nonzero value reads as true, and writes store 1 or 0.
     */
    var isDeviceChecksEnabled: Boolean
        get() {
            return RawMemory.getInt(address + 8) != 0
        }
        set(value) {
            RawMemory.putInt(address + 8, if (value) 1 else 0)
        }

    companion object {
        const val SIZE: Long = 12
        val NULL: UIConfigureOnScreenKeyboardOptions = UIConfigureOnScreenKeyboardOptions(0)
        fun allocate(arena: Arena): UIConfigureOnScreenKeyboardOptions {
            val ptr = arena.allocate(SIZE)
            RawMemory.putInt(ptr.address(), 1)
            return UIConfigureOnScreenKeyboardOptions(ptr.address())
        }
    }
}
