/*
 * Wraps an 8-byte native options record whose attrIndex int sits at offset 4. allocate reserves it
 * in an arena and writes 1 into the leading int at offset 0, which no property exposes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyDetailsCopyAttributeByIndexOptions
    @UsedByGeneratedCode constructor(val address: Long)
{
    var attrIndex: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) { RawMemory.putInt(address + 4L, value) }

    companion object {
        internal const val SIZE = 8L

        fun allocate(arena: Arena): LobbyDetailsCopyAttributeByIndexOptions = LobbyDetailsCopyAttributeByIndexOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address, 1) }

        val NULL: LobbyDetailsCopyAttributeByIndexOptions = LobbyDetailsCopyAttributeByIndexOptions(0L)
    }
}
