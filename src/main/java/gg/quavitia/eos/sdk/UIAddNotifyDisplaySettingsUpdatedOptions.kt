/*
 * Wraps the address of a 4-byte native options record whose only field is api_version at offset 0;
 * allocate reserves SIZE bytes from the arena and writes 1 there before wrapping the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for the UI_AddNotifyDisplaySettingsUpdated SDK method.
 *
 * Layout (SIZE = 4):
 *   offset 0: api_version  (int32)
 */
@JvmInline
value class UIAddNotifyDisplaySettingsUpdatedOptions(
    val address: Long
) {
    companion object {
        const val SIZE = 4L
        val NULL = UIAddNotifyDisplaySettingsUpdatedOptions(0L)

        fun allocate(arena: Arena): UIAddNotifyDisplaySettingsUpdatedOptions {
            val ptr: Long = arena.allocate(SIZE).address()
            // api_version
            RawMemory.putInt(ptr, 1)
            return UIAddNotifyDisplaySettingsUpdatedOptions(ptr)
        }
    }
}
