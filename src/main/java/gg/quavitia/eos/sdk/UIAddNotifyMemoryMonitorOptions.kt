/*
 * Holds only a native address for a 4-byte options record; allocate takes SIZE bytes from the
 * given arena, stores api_version 1 at offset 0 and returns the wrapper, so its memory lives as
 * long as that arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for the UI_AddNotifyMemoryMonitor SDK method.
 *
 * Layout (SIZE = 4):
 *   offset 0: api_version  (int32)
 */
@JvmInline
value class UIAddNotifyMemoryMonitorOptions(
    val address: Long
) {
    companion object {
        const val SIZE = 4L
        val NULL = UIAddNotifyMemoryMonitorOptions(0L)

        fun allocate(arena: Arena): UIAddNotifyMemoryMonitorOptions {
            val ptr: Long = arena.allocate(SIZE).address()
            // api_version
            RawMemory.putInt(ptr, 1)
            return UIAddNotifyMemoryMonitorOptions(ptr)
        }
    }
}
