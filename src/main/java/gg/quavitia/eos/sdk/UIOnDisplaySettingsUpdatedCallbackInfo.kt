/*
 * Views a 16-byte native callback struct: an 8-byte value at offset 0, then two 4-byte ints at
 * offsets 8 and 12 exposed as booleans. allocate reserves the block in an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_OnDisplaySettingsUpdatedCallbackInfo. */
@JvmInline
value class UIOnDisplaySettingsUpdatedCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address,value) }

    /**
     * Any nonzero int reads as true, so a stored 2 gives true; the setter writes only 1 or 0.
     */
    var isVisible: Boolean
        get() = RawMemory.getInt(address + 8) != 0
        set(value) { RawMemory.putInt(address + 8,if (value) 1 else 0) }

    var isExclusiveInput: Boolean
        get() = RawMemory.getInt(address + 12) != 0
        set(value) { RawMemory.putInt(address + 12,if (value) 1 else 0) }

    companion object {
        val NULL: UIOnDisplaySettingsUpdatedCallbackInfo = UIOnDisplaySettingsUpdatedCallbackInfo(0L)
        const val SIZE: Long = 16
            fun allocate(arena: Arena): UIOnDisplaySettingsUpdatedCallbackInfo =
                UIOnDisplaySettingsUpdatedCallbackInfo(arena.allocate(SIZE).address())
    }
}
