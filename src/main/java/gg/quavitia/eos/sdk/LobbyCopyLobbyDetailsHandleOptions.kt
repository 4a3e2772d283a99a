/*
 * Wraps a 24-byte native options struct laid out as a version int at offset 0, a lobby id at
 * offset 8 and the local user's ProductUserId address at offset 16. allocate writes version 1
 * before any field is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyCopyLobbyDetailsHandleOptions(val address: Long) {
    public var lobbyId: LobbyId
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * Only the address is stored; the getter builds a new ProductUserId around the raw value at
     * offset 16.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    public companion object {
        public const val SIZE: Long = 24

        public val NULL: LobbyCopyLobbyDetailsHandleOptions = LobbyCopyLobbyDetailsHandleOptions(0)

        public fun allocate(arena: Arena): LobbyCopyLobbyDetailsHandleOptions {
            val struct = LobbyCopyLobbyDetailsHandleOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
