/*
 * Builds the options record for joining a lobby's RTC room in native memory. allocate writes
 * version 1 at offset 0, and the caller then sets lobbyId, localUserId and, optionally, the
 * address of a LobbyLocalRTCOptions record. Every accessor is a raw read or write at a fixed
 * offset from the wrapped address, and values are never cached in the wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native join-RTC-room options struct, 32 bytes.
 *
 * Offsets:
 * - `+0x00`: `ApiVersion` (int)
 * - `+0x08`: `LobbyId`
 * - `+0x10`: `LocalUserId` (`ProductUserId`)
 * - `+0x18`: `LocalRTCOptions` (pointer)
 */
@JvmInline
value class LobbyJoinRTCRoomOptions(val address: Long) {

    /**
     * LobbyId precedes LocalUserId, as in LobbyLeaveRTCRoomOptions.
     */
    var lobbyId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8, value) }

    /**
     * Stores the id's raw 64-bit value at 16 and rebuilds the ProductUserId wrapper on each read.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.value) }

    /**
     * Only the pointer is stored; 0 means no local RTC options.
     */
    var localRTCOptions: LobbyLocalRTCOptions
        get() = LobbyLocalRTCOptions(RawMemory.getLong(address + 24))
        set(value) { RawMemory.putLong(address + 24, value.address) }

    companion object {

        /**
         * A version int plus padding, then three 8-byte fields: 8 + 8 + 8 + 8 = 32.
         */
        const val SIZE: Long = 32

        val NULL = LobbyJoinRTCRoomOptions(0)

        /**
         * Only ApiVersion (1) is written. The other fields are left for the caller to set.
         */
        fun allocate(arena: Arena): LobbyJoinRTCRoomOptions {
            val self = LobbyJoinRTCRoomOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(self.address, 1)
            return self
        }
    }
}
