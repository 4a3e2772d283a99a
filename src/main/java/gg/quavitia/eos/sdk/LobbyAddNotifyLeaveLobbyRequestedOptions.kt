/*
 * Wraps the native address of a 4-byte options struct, and allocates one from an arena with its
 * single int field already set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyAddNotifyLeaveLobbyRequestedOptions(
    val address: Long,
) {
    companion object {
        const val SIZE = 4L
        val NULL = LobbyAddNotifyLeaveLobbyRequestedOptions(0L)

        fun allocate(arena: Arena): LobbyAddNotifyLeaveLobbyRequestedOptions {
            val struct = LobbyAddNotifyLeaveLobbyRequestedOptions(arena.allocate(SIZE).address())
            // Stores 1 at offset 0 before returning, so no byte of the SIZE-byte block stays
            // unwritten.
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
