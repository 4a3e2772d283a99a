/*
 * Typed view over an 8-byte native block: a header int at offset 0 and the member index at offset
 * 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyDetailsGetMemberByIndexOptions(val address: Long) {
    var memberIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) { RawMemory.putInt(address + 4, value) }

    companion object {
        const val SIZE: Long = 8
        val NULL: LobbyDetailsGetMemberByIndexOptions = LobbyDetailsGetMemberByIndexOptions(0L)
        fun allocate(arena: Arena): LobbyDetailsGetMemberByIndexOptions {
            val s = LobbyDetailsGetMemberByIndexOptions(arena.allocate(SIZE).address())
            // Only the header is written; the index keeps whatever the arena returned until it is
            // set.
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
