/*
 * Wraps a 4-byte native struct with no fields beyond the Int at offset 0, which allocate sets to 1
 * after taking the bytes from an Arena; NULL wraps address zero without allocating.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class IntegratedPlatformSetUserPreLogoutCallbackOptions(val address: Long) {
    override fun toString(): String = "IntegratedPlatformSetUserPreLogoutCallbackOptions(address=$address)"

    companion object {
        const val SIZE = 4L

        val NULL: IntegratedPlatformSetUserPreLogoutCallbackOptions = IntegratedPlatformSetUserPreLogoutCallbackOptions(0L)

        fun allocate(arena: Arena): IntegratedPlatformSetUserPreLogoutCallbackOptions {
            val struct = IntegratedPlatformSetUserPreLogoutCallbackOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
