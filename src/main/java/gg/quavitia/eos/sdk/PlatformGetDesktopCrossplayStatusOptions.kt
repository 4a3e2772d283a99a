/*
 * Allocates a 4-byte native options block whose only content is an int set at allocation.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PlatformGetDesktopCrossplayStatusOptions(val address: Long) {
    companion object {
        val NULL = PlatformGetDesktopCrossplayStatusOptions(0L)
        const val SIZE: Long = 4L

        fun allocate(arena: Arena): PlatformGetDesktopCrossplayStatusOptions {
            val struct = PlatformGetDesktopCrossplayStatusOptions(arena.allocate(SIZE).address())
            // The int 1 goes in before the block is handed out, and this class has no setter for
            // it.
            RawMemory.putInt(struct.address, 1)
            return struct
        }

    }
}
