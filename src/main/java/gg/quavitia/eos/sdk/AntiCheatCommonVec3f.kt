/*
 * Views three consecutive floats at offsets 0, 4 and 8 of a native address, so SIZE is 3 × 4 = 12
 * bytes. Unlike the options records, allocate writes no leading int, and NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatCommonVec3f(val address: Long) {
    fun getX(): Float = RawMemory.getFloat(address + 0L)
    fun setX(value: Float) { RawMemory.putFloat(address + 0L, value) }
    fun getY(): Float = RawMemory.getFloat(address + 4L)
    fun setY(value: Float) { RawMemory.putFloat(address + 4L, value) }
    fun getZ(): Float = RawMemory.getFloat(address + 8L)
    fun setZ(value: Float) { RawMemory.putFloat(address + 8L, value) }
    companion object {
        fun allocate(arena: Arena): AntiCheatCommonVec3f = AntiCheatCommonVec3f(arena.allocate(SIZE).address())
        val NULL: AntiCheatCommonVec3f = AntiCheatCommonVec3f(0L)
        const val SIZE: Long = 12L
    }
}
