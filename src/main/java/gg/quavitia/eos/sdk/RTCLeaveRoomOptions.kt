package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * This struct contains information about what room for the local user to attempt to leave.
 */
@JvmInline
value class RTCLeaveRoomOptions(val address: Long) {
    companion object {
        /**
         * SIZE 24: the 4-byte API version at 0 is padded to 8, then the localUserId and roomName
         * pointers sit at 8 and 16.
         */
        const val SIZE = 24L

        val NULL = RTCLeaveRoomOptions(0L)

        fun allocate(arena: Arena): RTCLeaveRoomOptions {
            val struct = RTCLeaveRoomOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /**
     * The user requesting to leave a room
     * type: [ProductUserId]
     *
     * field offset: 8
     * field size: 8
     * field alignment: 8
     */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Null-terminated string corresponding to the name of the room that to be left
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun getRoomName(arena: Arena): String? {
        val v = RawMemory.getLong(address + 16)
        if (v == 0L) {
            return null
        }
        // A zero pointer yields null, not an empty string. Otherwise the string is read up to its
        // terminator through an unbounded view.
        return MemorySegment.ofAddress(v).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Null-terminated string corresponding to the name of the room that to be left
     * type: String
     *
     * field offset: 16
     * field size: 8
     * field alignment: 8
     */
    fun setRoomName(arena: Arena, value: String?) {
        val v = if (value == null) {
            0L
        } else {
            // Only the address is stored. The copy is owned by arena and must stay alive until
            // this struct has been consumed.
            arena.allocateFrom(value).address()
        }
        RawMemory.putLong(address + 16, v)
    }
}
