/*
 * Wraps the address of a native 8-byte options record: allocate stores 1 at offset 0, and
 * maxPlayers reads and writes the int at offset 4 directly.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionModificationSetMaxPlayersOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionModificationSetMaxPlayersOptions {
            val struct = SessionModificationSetMaxPlayersOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionModificationSetMaxPlayersOptions = SessionModificationSetMaxPlayersOptions(0)
    }

    var maxPlayers
        get() = RawMemory.getInt(address + 4)
        set(value) {
            // Stored as given with no range check, so zero or negative counts are written
            // unchanged.
            RawMemory.putInt(address + 4, value)
        }

}
