/*
 * Views a 4-byte native options struct holding only an int API version at offset 0. allocate takes
 * SIZE bytes from the arena and sets the version to 1, after which address can go to native code
 * as is; NULL stands for a null pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class LobbyDetailsGetLobbyOwnerOptions private constructor(
    public val address: Long,
) {

    override fun toString(): String = "LobbyDetailsGetLobbyOwnerOptions(address=$address)"

    public companion object {
        public val NULL: LobbyDetailsGetLobbyOwnerOptions = LobbyDetailsGetLobbyOwnerOptions(0L)

        public const val SIZE: Long = 4L

        public fun allocate(arena: Arena): LobbyDetailsGetLobbyOwnerOptions {
            val struct = LobbyDetailsGetLobbyOwnerOptions(arena.allocate(SIZE).address())
            // The first field is the API version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
