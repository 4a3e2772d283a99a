/*
 * Views a 16-byte native callback struct with an 8-byte value at offset 0 and a keyboard type int
 * at offset 8; bytes 12 to 15 are not accessed. allocate reserves the block in an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_OnScreenKeyboardRequestedCallbackInfo. */
@JvmInline
value class UIOnScreenKeyboardRequestedCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address,value) }

    /**
     * Wraps the raw int in UIEOnScreenKeyboardType; the setter writes its value back.
     */
    var type: UIEOnScreenKeyboardType
        get() = UIEOnScreenKeyboardType(RawMemory.getInt(address + 8))
        set(value) { RawMemory.putInt(address + 8,value.value) }

    companion object {
        val NULL: UIOnScreenKeyboardRequestedCallbackInfo = UIOnScreenKeyboardRequestedCallbackInfo(0L)
        const val SIZE: Long = 16
            fun allocate(arena: Arena): UIOnScreenKeyboardRequestedCallbackInfo =
                UIOnScreenKeyboardRequestedCallbackInfo(arena.allocate(SIZE).address())
    }
}
