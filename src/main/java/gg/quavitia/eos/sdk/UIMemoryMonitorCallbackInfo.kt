/*
 * Views a 16-byte native callback struct at a raw address, reading and writing two 8-byte fields
 * at offsets 0 and 8 through RawMemory; allocate reserves the block in an arena and NULL wraps
 * address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_MemoryMonitorCallbackInfo. */
@JvmInline
value class UIMemoryMonitorCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address,value) }

    /**
     * Kept as a raw 8-byte value and not interpreted here.
     */
    var systemMemoryMonitorReport: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8,value) }

    companion object {
        val NULL: UIMemoryMonitorCallbackInfo = UIMemoryMonitorCallbackInfo(0L)
        const val SIZE: Long = 16
            fun allocate(arena: Arena): UIMemoryMonitorCallbackInfo =
                UIMemoryMonitorCallbackInfo(arena.allocate(SIZE).address())
    }
}
