/*
 * Wraps the address of a 16-byte options struct with one field: the local user's ProductUserId,
 * stored as an address in the 8-byte slot at offset 8. allocate reserves the struct in an arena
 * and writes 1 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyQueryInvitesOptions(
    val address: Long,
) {
    var localUserId: ProductUserId
        get() = RawMemory.getLong(address + 8).let { ProductUserId(it) }
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    companion object {
        const val SIZE = 16L
        val NULL: LobbyQueryInvitesOptions = LobbyQueryInvitesOptions(0L)

        fun allocate(arena: Arena): LobbyQueryInvitesOptions {
            val struct = LobbyQueryInvitesOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
