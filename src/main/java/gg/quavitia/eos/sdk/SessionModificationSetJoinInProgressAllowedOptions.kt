/*
 * Wraps the address of a native 8-byte options record whose int at offset 0 is set to 1 by
 * allocate and whose int at offset 4 holds the join-in-progress flag.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionModificationSetJoinInProgressAllowedOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionModificationSetJoinInProgressAllowedOptions {
            val struct = SessionModificationSetJoinInProgressAllowedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionModificationSetJoinInProgressAllowedOptions = SessionModificationSetJoinInProgressAllowedOptions(0)
    }

    var allowJoinInProgress
        get() = RawMemory.getInt(address + 4) != 0
        set(value) {
            // A boolean goes in as 1 or 0, and any nonzero int read back counts as true.
            RawMemory.putInt(address + 4, if (value) 1 else 0)
        }

}
