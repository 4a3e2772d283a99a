/*
 * Wraps the native address of a 4-byte options struct, and allocates one from an arena with its
 * single int field already set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyAddNotifyJoinLobbyAcceptedOptions(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L
        val NULL = LobbyAddNotifyJoinLobbyAcceptedOptions(0L)

        fun allocate(arena: Arena): LobbyAddNotifyJoinLobbyAcceptedOptions {
            val struct = LobbyAddNotifyJoinLobbyAcceptedOptions(arena.allocate(SIZE).address())
            // Writes 1 as a 32-bit int at offset 0, and those 4 bytes fill all of SIZE.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
