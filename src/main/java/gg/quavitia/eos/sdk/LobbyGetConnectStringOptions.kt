/*
 * Typed 24-byte view of native options that pairs a local user handle at offset 8 with a lobby id
 * long at offset 16; allocate writes 1 into the header int at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyGetConnectStringOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }
    /**
     * Held as a raw long; nothing here validates it.
     */
    var lobbyId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    companion object {
        const val SIZE: Long = 24
        val NULL: LobbyGetConnectStringOptions = LobbyGetConnectStringOptions(0L)
        fun allocate(arena: Arena): LobbyGetConnectStringOptions {
            val s = LobbyGetConnectStringOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
