/*
 * Views a 4-byte native options struct holding only an API version int; it has no accessors, and
 * allocate fills it by writing version 1 at offset 0. NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_IsSocialOverlayPausedOptions. */
@JvmInline
value class UIIsSocialOverlayPausedOptions(val address: Long) {

    companion object {
        val NULL: UIIsSocialOverlayPausedOptions = UIIsSocialOverlayPausedOptions(0L)
        const val SIZE: Long = 4

            fun allocate(arena: Arena): UIIsSocialOverlayPausedOptions {
                val struct = UIIsSocialOverlayPausedOptions(arena.allocate(SIZE).address())
                // API version
                RawMemory.putInt(struct.address, 1)
                return struct
            }
    }
}
