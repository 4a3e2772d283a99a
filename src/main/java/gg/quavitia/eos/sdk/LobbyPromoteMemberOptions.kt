/*
 * Maps a 32-byte native options struct: a leading int at offset 0, then the lobby id and the local
 * and target user ids in 8-byte slots at offsets 8, 16 and 24. User ids are stored as the address
 * of a ProductUserId and rebuilt from that address on read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyPromoteMemberOptions(
    val address: Long,
) {
    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }
    var localUserId: ProductUserId
        get() = RawMemory.getLong(address + 16).let { ProductUserId(it) }
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }
    var targetUserId: ProductUserId
        get() = RawMemory.getLong(address + 24).let { ProductUserId(it) }
        set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    companion object {
        const val SIZE = 32L
        val NULL: LobbyPromoteMemberOptions = LobbyPromoteMemberOptions(0L)

        /**
         * allocate writes 1 into the leading int at offset 0 and leaves the lobby id and both user
         * id slots as allocated.
         */
        fun allocate(arena: Arena): LobbyPromoteMemberOptions {
            val struct = LobbyPromoteMemberOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address + 0, 1)
            return struct
        }
    }
}
