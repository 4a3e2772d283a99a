/*
 * Views a 24-byte native struct through its raw address: an int at 0, a string pointer at 8 and a
 * comparison value at 16. allocate writes 1 into the first int, and callers then set the key and
 * operator.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbySearchRemoveParameterOptions(val address: Long) {
    fun getKey(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
        }


    fun setKey(arena: Arena, value: String?) {
        // The stored pointer is valid only as long as the arena's allocation is.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    var comparisonOp: EComparisonOp
        get() {
            val value = RawMemory.getInt(address + 16)
            return EComparisonOp(value)
        }
        set(value) {
            RawMemory.putInt(address + 16, value.value)
        }

    override fun toString(): String {
        return "LobbySearchRemoveParameterOptions(address=$address)"
    }

    companion object {
        const val SIZE = 24L
        val NULL = LobbySearchRemoveParameterOptions(0L)

        fun allocate(arena: Arena): LobbySearchRemoveParameterOptions {
            val struct = LobbySearchRemoveParameterOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
