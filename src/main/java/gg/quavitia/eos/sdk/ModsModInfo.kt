/*
 * Views a 24-byte native record at a raw address, reading and writing its fields in place;
 * allocate sets the int at offset 0 to 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ModsModInfo(val address: Long) {

    companion object {
        const val SIZE = 24L
        val NULL: ModsModInfo = ModsModInfo(0L)
        fun allocate(arena: Arena): ModsModInfo {
            val s = ModsModInfo(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address + 0, 1)
            return s
        }
    }

    /**
     * Packed into bytes 4 to 7, right after the leading int.
     */
    var modsCount: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    /**
     * Wraps the pointer at offset 8 without checking modsCount.
     */
    var mods: ModIdentifier
        get() = ModIdentifier(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var type: EModEnumerationType
        get() = EModEnumerationType(RawMemory.getInt(address + 16))
        set(value) = RawMemory.putInt(address + 16, value.value)

}
