/*
 * Wraps a 52-byte native input-state struct by address, with each property mapped to its own fixed
 * offset. allocate stamps the version int at offset 0 with 2, where the other options structs here
 * use 1. Twelve consecutive 4-byte fields follow from offset 4, so 4 + 12 × 4 = 52 = SIZE.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UIReportInputStateOptions(val address: Long) {

    /**
     * Bit flags are kept as a raw int and are neither masked nor checked here.
     */
    var buttonDownFlags: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)

    /**
     * Booleans in this struct are 4-byte ints: nonzero reads as true, and the setter writes
     * exactly 1 or 0.
     */
    var acceptIsFaceButtonRight: Boolean
        get() = RawMemory.getInt(address + 8L) != 0
        set(value) = RawMemory.putInt(address + 8L, if (value) 1 else 0)

    var mouseButtonDown: Boolean
        get() = RawMemory.getInt(address + 12L) != 0
        set(value) = RawMemory.putInt(address + 12L, if (value) 1 else 0)

    /**
     * Mouse position and gamepad index are plain ints at offsets 16, 20 and 24, stored as given.
     */
    var mousePosX: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    var mousePosY: Int
        get() = RawMemory.getInt(address + 20L)
        set(value) = RawMemory.putInt(address + 20L, value)

    var gamepadIndex: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) = RawMemory.putInt(address + 24L, value)

    /**
     * Floats start at offset 28: left stick X and Y, right stick X and Y, then the two triggers,
     * with the last ending at 48 + 4 = 52.
     */
    var leftStickX: Float
        get() = RawMemory.getFloat(address + 28L)
        set(value) = RawMemory.putFloat(address + 28L, value)

    var leftStickY: Float
        get() = RawMemory.getFloat(address + 32L)
        set(value) = RawMemory.putFloat(address + 32L, value)

    var rightStickX: Float
        get() = RawMemory.getFloat(address + 36L)
        set(value) = RawMemory.putFloat(address + 36L, value)

    var rightStickY: Float
        get() = RawMemory.getFloat(address + 40L)
        set(value) = RawMemory.putFloat(address + 40L, value)

    var leftTrigger: Float
        get() = RawMemory.getFloat(address + 44L)
        set(value) = RawMemory.putFloat(address + 44L, value)

    var rightTrigger: Float
        get() = RawMemory.getFloat(address + 48L)
        set(value) = RawMemory.putFloat(address + 48L, value)

    companion object {
        const val SIZE = 52L
        val NULL = UIReportInputStateOptions(0L)

        fun allocate(arena: Arena): UIReportInputStateOptions {
            val ss = UIReportInputStateOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 2) // API version
            return ss
        }
    }
}
