/*
 * Wraps an 8-byte native options record. allocate reserves it in an arena and writes 1 into the
 * leading int at offset 0. maxResults reads and writes the int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyCreateLobbySearchOptions
    @UsedByGeneratedCode constructor(val address: Long)
{
    var maxResults: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) { RawMemory.putInt(address + 4L, value) }

    companion object {
        internal const val SIZE = 8L

        fun allocate(arena: Arena): LobbyCreateLobbySearchOptions = LobbyCreateLobbySearchOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address, 1) }

        val NULL: LobbyCreateLobbySearchOptions = LobbyCreateLobbySearchOptions(0L)
    }
}
