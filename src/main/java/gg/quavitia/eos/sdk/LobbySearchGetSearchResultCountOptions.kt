/*
 * Wraps the address of a 4-byte native options block that exposes no properties, so its only
 * content is the int that allocate writes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbySearchGetSearchResultCountOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 4
        public val NULL: LobbySearchGetSearchResultCountOptions = LobbySearchGetSearchResultCountOptions(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbySearchGetSearchResultCountOptions = LobbySearchGetSearchResultCountOptions(arena.allocate(SIZE).address())
				.apply {
					// No setter exists, so this is the only write the block receives here.
					RawMemory.putInt(address, 1)
				}
    }
}
