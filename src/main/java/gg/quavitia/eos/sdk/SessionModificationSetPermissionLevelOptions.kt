/*
 * Wraps the address of a native 8-byte options record: allocate stores 1 at offset 0, and
 * permissionLevel converts the int at offset 4 to and from EOnlineSessionPermissionLevel.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionModificationSetPermissionLevelOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 8

        fun allocate(arena: Arena): SessionModificationSetPermissionLevelOptions {
            val struct = SessionModificationSetPermissionLevelOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)

            return struct
        }

        val NULL: SessionModificationSetPermissionLevelOptions = SessionModificationSetPermissionLevelOptions(0)
    }

    var permissionLevel
        get() = EOnlineSessionPermissionLevel(RawMemory.getInt(address + 4))
        set(value) {
            // Only the wrapper's value field is written, and the getter rebuilds the wrapper from
            // that same int.
            RawMemory.putInt(address + 4, value.value)
        }

}
