/*
 * Wraps a native address as a typed view over an 8-byte block, reading and writing fields in place
 * through RawMemory; allocate reserves the block from an arena and fills its leading int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbySearchCopySearchResultByIndexOptions(public val address: Long) {
    /**
     * Kept as a 32-bit int at offset 4, just after the leading int.
     */
    public var lobbyIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) { RawMemory.putInt(address + 4, value) }

    public companion object {
        public const val SIZE: Long = 8
        public val NULL: LobbySearchCopySearchResultByIndexOptions = LobbySearchCopySearchResultByIndexOptions(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbySearchCopySearchResultByIndexOptions = LobbySearchCopySearchResultByIndexOptions(arena.allocate(SIZE).address())
				.apply {
					RawMemory.putInt(address, 1)
				}
    }
}
