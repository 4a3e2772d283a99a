/*
 * Wraps a 24-byte native options struct at a raw address and reads or writes its fields in place
 * through RawMemory at fixed offsets. allocate reserves the struct in the given arena and writes
 * version 2 into the first int, so fields are set on the value it returns.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyAddNotifyRTCRoomConnectionChangedOptions(val address: Long) {
    public var lobbyId_DEPRECATED: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * Only the user id's address is stored at offset 16; the getter wraps whatever value is there
     * in a new ProductUserId.
     */
    public var localUserId_DEPRECATED: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    public companion object {
        // This covers the version int at offset 0 and two 8-byte fields at offsets 8 and 16 (16 +
        // 8 = 24).
        public const val SIZE: Long = 24

        public val NULL: LobbyAddNotifyRTCRoomConnectionChangedOptions = LobbyAddNotifyRTCRoomConnectionChangedOptions(0)

        public fun allocate(arena: Arena): LobbyAddNotifyRTCRoomConnectionChangedOptions {
            val struct = LobbyAddNotifyRTCRoomConnectionChangedOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
