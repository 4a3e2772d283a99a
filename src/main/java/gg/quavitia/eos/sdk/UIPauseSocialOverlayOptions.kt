/*
 * Wraps an 8-byte native options struct by address: allocate takes arena memory and stamps the
 * version int at offset 0, and isPaused maps to the int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UIPauseSocialOverlayOptions(val address: Long) {

    /**
     * Stored as a 4-byte int: any nonzero value reads as true, and true is written as 1.
     */
    var isPaused: Boolean
        get() = RawMemory.getInt(address + 4L) != 0
        set(value) = RawMemory.putInt(address + 4L, if (value) 1 else 0)

    companion object {
        const val SIZE = 8L
        val NULL = UIPauseSocialOverlayOptions(0L)

        fun allocate(arena: Arena): UIPauseSocialOverlayOptions {
            val ss = UIPauseSocialOverlayOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 1) // API version
            return ss
        }
    }
}
