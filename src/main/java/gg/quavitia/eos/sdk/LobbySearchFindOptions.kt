/*
 * Typed view over a 16-byte native options block; allocate reserves it from an arena and stores 1
 * in its first int, after which the caller sets localUserId.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbySearchFindOptions(public val address: Long) {
    /**
     * Only the handle's raw address is stored at offset 8, and a new ProductUserId wrapper is
     * built on each read.
     */
    public var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    public companion object {
        public const val SIZE: Long = 16
        public val NULL: LobbySearchFindOptions = LobbySearchFindOptions(0)
        @Suppress("NOTHING_TO_INLINE")
        public inline fun allocate(arena: Arena): LobbySearchFindOptions = LobbySearchFindOptions(arena.allocate(SIZE).address())
				.apply {
					RawMemory.putInt(address, 1)
				}
    }
}
