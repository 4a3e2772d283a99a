/*
 * Views a 24-byte native record at a raw address, reading and writing its fields through RawMemory
 * on each access: a 4-byte result code at offset 0, then 8-byte values at offsets 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyUpdateLobbyCallbackInfo(
    public val address: Long,
) {
    public var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    public var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    public var lobbyId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    public companion object {
        public const val SIZE: Long = 24

        public fun allocate(arena: Arena): LobbyUpdateLobbyCallbackInfo = LobbyUpdateLobbyCallbackInfo(arena.allocate(SIZE).address())

        public val NULL: LobbyUpdateLobbyCallbackInfo = LobbyUpdateLobbyCallbackInfo(0)
    }
}
