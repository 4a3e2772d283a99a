/*
 * Views a native 8-byte options record by address: allocate takes it from an arena and stores 1 at
 * offset 0, and invitesAllowed keeps a boolean as the int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionModificationSetInvitesAllowedOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionModificationSetInvitesAllowedOptions {
            val struct = SessionModificationSetInvitesAllowedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionModificationSetInvitesAllowedOptions = SessionModificationSetInvitesAllowedOptions(0)
    }

    var invitesAllowed
        get() = RawMemory.getInt(address + 4) != 0
        set(value) {
            // Written only as 1 or 0, while the getter reads any nonzero int as true.
            RawMemory.putInt(address + 4, if (value) 1 else 0)
        }

}
