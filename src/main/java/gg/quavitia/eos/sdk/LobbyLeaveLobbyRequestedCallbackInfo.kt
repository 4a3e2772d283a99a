/*
 * Reads and writes a 24-byte native leave-lobby-requested callback record through its wrapped
 * address. Unlike the other callback records here it has no result code, so clientData starts at
 * offset 0 and every field is an 8-byte slot. allocate just reserves SIZE bytes in the arena
 * without writing anything.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native leave-lobby-requested callback info struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ClientData`
 * - `+0x08`: `LocalUserId` (`ProductUserId`)
 * - `+0x10`: `LobbyId`
 */
@JvmInline
value class LobbyLeaveLobbyRequestedCallbackInfo(val address: Long) {

    var clientData: Long
        inline get() = RawMemory.getLong(address)
        inline set(value) { RawMemory.putLong(address, value) }

    /**
     * Rewrapped as a ProductUserId on each read; the setter stores only its inner Long.
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8))
        inline set(value) { RawMemory.putLong(address + 8, value.value) }

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 16)
        inline set(value) { RawMemory.putLong(address + 16, value) }

    companion object {

        const val SIZE: Long = 24

        val NULL = LobbyLeaveLobbyRequestedCallbackInfo(0)

        fun allocate(arena: Arena): LobbyLeaveLobbyRequestedCallbackInfo {
            val self = LobbyLeaveLobbyRequestedCallbackInfo(arena.allocate(SIZE).address())
            return self
        }
    }
}
