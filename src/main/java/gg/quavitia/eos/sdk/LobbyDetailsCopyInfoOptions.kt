/*
 * Views a 4-byte native options struct whose only field is the int API version at offset 0.
 * allocate reserves SIZE bytes from the arena and writes version 1, so the struct is ready to pass
 * by address; NULL wraps address 0 for a null pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsCopyInfoOptions private constructor(
    public val address: Long,
) {

    override fun toString(): String = "LobbyDetailsCopyInfoOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsCopyInfoOptions = LobbyDetailsCopyInfoOptions(0L)

        public const val SIZE: Long = 4L

        public fun allocate(arena: Arena): LobbyDetailsCopyInfoOptions {
            val struct = LobbyDetailsCopyInfoOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
