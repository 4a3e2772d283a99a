/*
 * Gives a typed handle to a 4-byte native block that carries nothing but its version number, set
 * to 1 when allocate reserves it in an Arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class IntegratedPlatformClearUserPreLogoutCallbackOptions(val address: Long) {
    
	companion object {
        val NULL = IntegratedPlatformClearUserPreLogoutCallbackOptions(0L)
		const val SIZE = 4L

        /**
         * The block lives in the given Arena and is released along with it.
         */
        fun allocate(arena: Arena): IntegratedPlatformClearUserPreLogoutCallbackOptions {
            val struct = IntegratedPlatformClearUserPreLogoutCallbackOptions(arena.allocate(SIZE).address())
            // API version of this struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
