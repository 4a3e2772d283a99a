/*
 * Views a 16-byte native struct by address: an int at 0, which allocate sets to 1, and a
 * ProductUserId handle at 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySearchSetTargetUserIdOptions(val address: Long) {
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    override fun toString(): String {
        return "LobbySearchSetTargetUserIdOptions(address=$address)"
    }

    companion object {
        const val SIZE = 16L
        val NULL = LobbySearchSetTargetUserIdOptions(0L)

        fun allocate(arena: Arena): LobbySearchSetTargetUserIdOptions {
            val struct = LobbySearchSetTargetUserIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }


    }
}
