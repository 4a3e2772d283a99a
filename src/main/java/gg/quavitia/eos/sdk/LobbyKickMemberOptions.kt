/*
 * Wraps the address of a native kick-member options block and reads or writes its fields in place
 * at fixed byte offsets. allocate reserves the 32-byte block in a caller's arena and stamps
 * version 1 into the int at offset 0. The wrapper holds only a Long, so copies of it share the
 * same native memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native kick-member options struct, 32 bytes.
 *
 * Offsets:
 * - `+0x00`: `ApiVersion` (int)
 * - `+0x08`: `LobbyId`
 * - `+0x10`: `LocalUserId` (`ProductUserId`)
 * - `+0x18`: `TargetUserId` (`ProductUserId`)
 */
@JvmInline
value class LobbyKickMemberOptions(val address: Long) {

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) { RawMemory.putLong(address + 8, value) }

    /**
     * Both user ids are stored as their raw Long value, so offsets 16 and 24 each take one 8-byte
     * slot, and the four slots fill SIZE exactly.
     */
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16))
        inline set(value) { RawMemory.putLong(address + 16, value.value) }

    var targetUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 24))
        inline set(value) { RawMemory.putLong(address + 24, value.value) }

    companion object {

        const val SIZE: Long = 32

        val NULL = LobbyKickMemberOptions(0)

        fun allocate(arena: Arena): LobbyKickMemberOptions {
            val self = LobbyKickMemberOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(self.address, 1)
            return self
        }
    }
}
