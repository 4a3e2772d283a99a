/*
 * Builds the 16-byte query-invites options block: allocate takes memory from the arena and writes
 * 1 into the version int at offset 0, which leaves only the user id at offset 8 for the caller to
 * set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsQueryInvitesOptions(val address: Long) {
    companion object {
        const val SIZE = 16L
        val NULL: SessionsQueryInvitesOptions = SessionsQueryInvitesOptions(0L)
        fun allocate(arena: Arena): SessionsQueryInvitesOptions = SessionsQueryInvitesOptions(arena.allocate(SIZE).address()).apply {
            // first field: API version
            RawMemory.putInt(address + 0L, 1)
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
}
