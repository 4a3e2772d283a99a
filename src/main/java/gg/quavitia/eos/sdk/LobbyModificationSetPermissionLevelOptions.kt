/*
 * Views an 8-byte native struct through its address and keeps the lobby permission level as a raw
 * int at offset 4. The getter wraps that int in ELobbyPermissionLevel, and the setter writes back
 * its value. allocate reserves the struct in an arena and writes 1 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyModificationSetPermissionLevelOptions(
    val address: Long,
) {
    var permissionLevel: ELobbyPermissionLevel
        get() = ELobbyPermissionLevel(RawMemory.getInt(address + 4))
        set(value) {
            RawMemory.putInt(address + 4, value.value)
        }

    companion object {
        const val SIZE = 8L
        val NULL: LobbyModificationSetPermissionLevelOptions = LobbyModificationSetPermissionLevelOptions(0L)

        fun allocate(arena: Arena): LobbyModificationSetPermissionLevelOptions {
            val struct = LobbyModificationSetPermissionLevelOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
