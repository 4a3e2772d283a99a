/*
 * Views a 32-byte native struct by address: an int at 0 that allocate sets to 1, a 64-bit lobby id
 * value at 8, and then local and target ProductUserId handles at 16 and 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySendInviteOptions(val address: Long) {
    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) {
            // Only the handle's address is stored. The two user id fields differ only by offset,
            // so swapping 16 and 24 would silently swap the local and target users.
            RawMemory.putLong(address + 16, value.address)
        }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) {
            RawMemory.putLong(address + 24, value.address)
        }

    override fun toString(): String {
        return "LobbySendInviteOptions(address=$address)"
    }

    companion object {
        const val SIZE = 32L
        val NULL = LobbySendInviteOptions(0L)

        fun allocate(arena: Arena): LobbySendInviteOptions {
            val struct = LobbySendInviteOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
