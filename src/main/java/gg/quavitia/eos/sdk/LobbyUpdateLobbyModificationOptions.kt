/*
 * Views a 24-byte native options record whose two fields sit at offsets 8 and 16. The private
 * constructor leaves allocate and NULL as the only ways to get an instance.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyUpdateLobbyModificationOptions private constructor(
    public val address: Long,
) {
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    public var lobbyId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    public companion object {
        public const val SIZE: Long = 24

        public fun allocate(arena: Arena): LobbyUpdateLobbyModificationOptions = LobbyUpdateLobbyModificationOptions(arena.allocate(SIZE).address()).apply {
            // Writes the int 1 at offset 0, a field no property exposes, so every allocated record
            // carries it; NULL gets no such write.
            RawMemory.putInt(address, 1)
        }

        public val NULL: LobbyUpdateLobbyModificationOptions = LobbyUpdateLobbyModificationOptions(0)
    }
}
