package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Result structure for the PresenceJoinGameAccepted Callback function
 */
@JvmInline
value class PresenceJoinGameAcceptedCallbackInfo(val address: Long) {
    /** Context that was provided when registering for notifications, it can be anything you want */
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

    /** The join info string */
    context(arena: Arena)
    /**
     * As with the other string fields, null maps to a zero pointer, and a value that is set lives
     * only as long as the arena passed in.
     */
    var joinInfo: String?
        get() {
            val p = RawMemory.getLong(address + 8)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** The Epic Games account ID of the local user joining the game */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

    /** The Epic Games account ID of the user who originated a request to join a game */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24))
        set(value) { RawMemory.putLong(address + 24, value.address) }

    /** The overlay generated uiEventId associated with the request to join a game. */
    var uiEventId: Long
        get() = RawMemory.getLong(address + 32)
        set(value) { RawMemory.putLong(address + 32, value) }

    /**
     * This struct has no version field, so clientData starts at offset 0. SIZE 40 is the last
     * 8-byte field at 32 plus 8.
     */
    companion object {
        val NULL = PresenceJoinGameAcceptedCallbackInfo(0L)
        const val SIZE: Long = 40

        context(arena: Arena)
        /**
         * Unlike the options structs, this allocate writes no version into the first field.
         */
        fun allocate() = PresenceJoinGameAcceptedCallbackInfo(arena.allocate(SIZE).address())
    }
}
