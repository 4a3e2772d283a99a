/*
 * Wraps a 20-byte native rectangle struct by address. allocate writes the version int at offset 0,
 * and x, y, width and height follow as ints at offsets 4, 8, 12 and 16, each read and written in
 * place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UIRect(val address: Long) {

    var x: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) = RawMemory.putInt(address + 4L, value)

    var y: Int
        get() = RawMemory.getInt(address + 8L)
        set(value) = RawMemory.putInt(address + 8L, value)

    var width: Int
        get() = RawMemory.getInt(address + 12L)
        set(value) = RawMemory.putInt(address + 12L, value)

    var height: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    companion object {
        // 4 bytes of version plus 4 ints of 4 bytes each gives 20, and no padding is needed
        // because every field is 4 bytes.
        const val SIZE = 20L
        val NULL = UIRect(0L)

        fun allocate(arena: Arena): UIRect {
            val ss = UIRect(arena.allocate(SIZE).address())
            RawMemory.putInt(ss.address, 1) // API version
            return ss
        }
    }
}
