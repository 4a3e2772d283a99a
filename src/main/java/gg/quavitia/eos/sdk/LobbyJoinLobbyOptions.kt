/*
 * Gives typed get and set access to a 48-byte join-lobby options struct at an arena address;
 * allocate writes version 5 and leaves every other field to the caller. The layout matches the
 * join-by-id struct except that offset 8 holds a lobby details handle instead of a lobby id,
 * converted through HLobbyDetails.handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Native join-lobby options struct, 48 bytes.
 *
 * Offsets:
 * - `+0x00`: `ApiVersion` (int)
 * - `+0x08`: `LobbyDetailsHandle` (handle)
 * - `+0x10`: `LocalUserId` (`ProductUserId`)
 * - `+0x18`: `bPresenceEnabled` (4-byte bool)
 * - `+0x20`: `LocalRTCOptions` (pointer)
 * - `+0x28`: `bCrossplayOptOut` (4-byte bool)
 * - `+0x2C`: `RTCRoomJoinActionType` (enum, 4)
 */
@JvmInline
value class LobbyJoinLobbyOptions(val address: Long) {

    /**
     * The lobby details handle sits at +8, not +4: bytes 4 to 7 after the 4-byte ApiVersion are
     * padding that keeps each 8-byte field 8-aligned.
     */
    var lobbyDetailsHandle: HLobbyDetails
        get() = HLobbyDetails(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.handle) }

    /**
     * Stored from ProductUserId.value; the getter rewraps the long.
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.value) }

    // Each boolean takes four bytes. Any nonzero int reads as true, and writes are always 1 or 0.
    var presenceEnabled: Boolean
        get() = RawMemory.getInt(address + 24) != 0
        set(value) { RawMemory.putInt(address + 24, if (value) 1 else 0) }

    /**
     * Only the pointer is stored; 0 means no local RTC options.
     */
    var localRTCOptions: LobbyLocalRTCOptions
        get() = LobbyLocalRTCOptions(RawMemory.getLong(address + 32))
        set(value) { RawMemory.putLong(address + 32, value.address) }

    var crossplayOptOut: Boolean
        get() = RawMemory.getInt(address + 40) != 0
        set(value) { RawMemory.putInt(address + 40, if (value) 1 else 0) }

    /**
     * Enum stored as its raw int value at 44, the struct's last four bytes.
     */
    var rTCRoomJoinActionType: ELobbyRTCRoomJoinActionType
        get() = ELobbyRTCRoomJoinActionType(RawMemory.getInt(address + 44))
        set(value) { RawMemory.putInt(address + 44, value.value) }

    companion object {

        // The enum at 44 ends at 48, already a multiple of 8.
        const val SIZE: Long = 48

        /**
         * Address 0, for an empty options slot; its getters and setters must not be used.
         */
        val NULL = LobbyJoinLobbyOptions(0)

        /**
         * Only ApiVersion (5) is written here. The caller must set the fields before native
         * code reads the struct.
         */
        fun allocate(arena: Arena): LobbyJoinLobbyOptions {
            // Memory comes from the arena, so the struct is valid only until that arena closes;
            // the handle and pointers written into it must stay valid as long.
            val self = LobbyJoinLobbyOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(self.address, 5)
            return self
        }
    }
}
