/*
 * Wraps a raw native address as an 8-byte struct whose int at offset 4 holds the maximum member
 * count. allocate reserves the struct in an arena and writes 1 into its leading int before callers
 * set maxMembers.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyModificationSetMaxMembersOptions(
    val address: Long,
) {
    var maxMembers: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    companion object {
        const val SIZE = 8L
        val NULL: LobbyModificationSetMaxMembersOptions = LobbyModificationSetMaxMembersOptions(0L)

        fun allocate(arena: Arena): LobbyModificationSetMaxMembersOptions {
            val struct = LobbyModificationSetMaxMembersOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
