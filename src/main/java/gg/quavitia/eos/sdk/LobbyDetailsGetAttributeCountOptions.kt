/*
 * Views a 4-byte native options struct that carries only the int API version at offset 0. allocate
 * reserves SIZE bytes from the arena and writes version 1, so the struct needs no further setup;
 * NULL wraps address 0 for passing a null pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsGetAttributeCountOptions private constructor(
    public val address: Long,
) {

    override fun toString(): String = "LobbyDetailsGetAttributeCountOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsGetAttributeCountOptions = LobbyDetailsGetAttributeCountOptions(0L)

        public const val SIZE: Long = 4L

        public fun allocate(arena: Arena): LobbyDetailsGetAttributeCountOptions {
            val struct = LobbyDetailsGetAttributeCountOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
