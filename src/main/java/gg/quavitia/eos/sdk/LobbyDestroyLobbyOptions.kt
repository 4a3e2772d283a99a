/*
 * Wraps a 24-byte native options record holding an id address at 8 and a long at 16. allocate
 * writes 1 into the leading int at offset 0. No property covers that int, so only allocated
 * records carry it.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyDestroyLobbyOptions
    @UsedByGeneratedCode constructor(val address: Long)
{
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) { RawMemory.putLong(address + 8L, value.address) }
    var lobbyId: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) { RawMemory.putLong(address + 16L, value) }

    companion object {
        internal const val SIZE = 24L

        fun allocate(arena: Arena): LobbyDestroyLobbyOptions = LobbyDestroyLobbyOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address, 1) }

        val NULL: LobbyDestroyLobbyOptions = LobbyDestroyLobbyOptions(0L)
    }
}
