/*
 * Wraps a 24-byte native leave-RTC-room options block; getters and setters touch native memory
 * directly at the wrapped address rather than a Kotlin copy. allocate reserves the block in the
 * given arena and writes version 1 into the 4-byte slot at offset 0, leaving the id fields to the
 * setters.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native leave-RTC-room options struct, 24 bytes.
 *
 * Offsets:
 * - `+0x00`: `ApiVersion` (int)
 * - `+0x08`: `LobbyId`
 * - `+0x10`: `LocalUserId` (`ProductUserId`)
 */
@JvmInline
value class LobbyLeaveRTCRoomOptions(val address: Long) {

    var lobbyId: Long
        inline get() = RawMemory.getLong(address + 8)
        inline set(value) { RawMemory.putLong(address + 8, value) }

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16))
        inline set(value) { RawMemory.putLong(address + 16, value.value) }

    companion object {

        const val SIZE: Long = 24

        val NULL = LobbyLeaveRTCRoomOptions(0)

        /**
         * The returned block lives only as long as the arena it came from.
         */
        fun allocate(arena: Arena): LobbyLeaveRTCRoomOptions {
            val self = LobbyLeaveRTCRoomOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(self.address, 1)
            return self
        }
    }
}
