/*
 * Views a 24-byte native struct by address: an int at 0 that allocate sets to 1, a pointer to a
 * LobbyAttributeData at 8, and a comparison value at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySearchSetParameterOptions(val address: Long) {

    var parameter: LobbyAttributeData
        get() = LobbyAttributeData(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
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
        return "LobbySearchSetParameterOptions(address=$address)"
    }

    companion object {
        const val SIZE = 24L
        val NULL = LobbySearchSetParameterOptions(0L)

        fun allocate(arena: Arena): LobbySearchSetParameterOptions {
            val struct = LobbySearchSetParameterOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
