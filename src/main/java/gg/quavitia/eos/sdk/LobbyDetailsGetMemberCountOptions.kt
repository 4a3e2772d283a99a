/*
 * Wraps a 4-byte native block that holds nothing but its header int, so it has no properties.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyDetailsGetMemberCountOptions(val address: Long) {

    companion object {
        const val SIZE: Long = 4
        val NULL: LobbyDetailsGetMemberCountOptions = LobbyDetailsGetMemberCountOptions(0L)
        fun allocate(arena: Arena): LobbyDetailsGetMemberCountOptions {
            val s = LobbyDetailsGetMemberCountOptions(arena.allocate(SIZE).address())
            // The header, set to 1 here, is the block's only content.
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
