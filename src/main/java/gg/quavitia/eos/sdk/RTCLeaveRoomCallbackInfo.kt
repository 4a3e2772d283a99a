package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * This struct contains information about the room the local user has left or attempted to leave.
 */
@JvmInline
value class RTCLeaveRoomCallbackInfo(val address: Long) {
    /**
     * SIZE 32: resultCode takes 4 bytes at offset 0, then 4 bytes of padding so the 8-aligned
     * clientData lands at 8; localUserId sits at 16 and roomName at 24, ending at 32.
     */
    companion object {
        const val SIZE = 32L

        val NULL = RTCLeaveRoomCallbackInfo(0L)

        /**
         * No version field is written here, because offset 0 holds resultCode, not an API version.
         */
        fun allocate(arena: Arena): RTCLeaveRoomCallbackInfo {
            return RTCLeaveRoomCallbackInfo(arena.allocate(SIZE).address())
        }
    }

    /**
     * Result relative to the room under which user attempted to leave
     * type: [EosResult]
     *
     * field offset: 0
     * field size: 4
     * field alignment: 4
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /**
     * Context that was passed into the request
     * type: Long
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * The user who attempted to leave the room
     * type: [ProductUserId]
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * Null-terminated string corresponding to the name of the room that the local user left or failed to leave
     * type: String
     *
     * field offset: 24
     * field size: 8
     * field alignment: 8
     */
    fun getRoomName(arena: Arena): String? {
        val v = RawMemory.getLong(address + 24)
        if (v == 0L) {
            return null
        }
        // A zero address reads as null. The native string has no known length, so the view is
        // widened to Long.MAX_VALUE and read up to its terminator.
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Null-terminated string corresponding to the name of the room that the local user left or failed to leave
     * type: String
     *
     * field offset: 24
     * field size: 8
     * field alignment: 8
     */
    fun setRoomName(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // The struct keeps only this address, so arena must outlive every read of the field.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 24, v)
    }
}
