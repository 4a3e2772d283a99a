/*
 * Views a 16-byte native options record holding one handle at offset 8, stored as the handle's raw
 * value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyUpdateLobbyOptions private constructor(
    public val address: Long,
) {
    public var lobbyModificationHandle: HLobbyModification
        get() = HLobbyModification(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.handle)
        }

    public companion object {
        public const val SIZE: Long = 16

        public fun allocate(arena: Arena): LobbyUpdateLobbyOptions = LobbyUpdateLobbyOptions(arena.allocate(SIZE).address()).apply {
            // Fills offset 0, which has no property, with the int 1 before the record is handed
            // out.
            RawMemory.putInt(address, 1)
        }

        public val NULL: LobbyUpdateLobbyOptions = LobbyUpdateLobbyOptions(0)
    }
}
