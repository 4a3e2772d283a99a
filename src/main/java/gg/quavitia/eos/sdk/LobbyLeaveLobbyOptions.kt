/*
 * Maps a 24-byte native leave-lobby options block onto Kotlin properties that read and write
 * memory at the wrapped address. Callers get a block from allocate, which stamps version 1 at
 * offset 0, then fill localUserId and lobbyId through the setters.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native leave-lobby options struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ApiVersion` (int)
 * - `+0x08`: `LocalUserId` (`ProductUserId`)
 * - `+0x10`: `LobbyId`
 */
@JvmInline
value class LobbyLeaveLobbyOptions(val address: Long) {

    /**
     * Here the user id sits at offset 8 and the lobby id at 16, the reverse of the kick-member and
     * leave-RTC-room options.
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8))
        inline set(value) { RawMemory.putLong(address + 8, value.value) }

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 16)
        inline set(value) { RawMemory.putLong(address + 16, value) }

    companion object {

        const val SIZE: Long = 24

        val NULL = LobbyLeaveLobbyOptions(0)

        fun allocate(arena: Arena): LobbyLeaveLobbyOptions {
            val self = LobbyLeaveLobbyOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(self.address, 1)
            return self
        }
    }
}
