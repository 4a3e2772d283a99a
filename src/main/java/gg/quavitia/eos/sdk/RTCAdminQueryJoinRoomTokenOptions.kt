/*
 * Maps a 48-byte native struct. It holds a leading int at 0, which allocate sets to 2, the local
 * user's address at 8 and a room-name string pointer at 16. It also holds raw addresses at 24 and
 * 40 and an int count at 32. Only the room name is converted; the two raw addresses are passed
 * through untouched.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminQueryJoinRoomTokenOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    fun getRoomName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 16L)
        // A zero pointer gives null; any other pointer is read as a NUL-terminated string.
        return if (p == 0L) null
        else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setRoomName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    /**
     * This is held as a plain long. The wrapper neither reads the memory it points to nor ties it
     * to targetUserIdsCount.
     */
    var targetUserIds: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) = RawMemory.putLong(address + 24L, value)
    var targetUserIdsCount: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) = RawMemory.putInt(address + 32L, value)
    /**
     * Bytes 36 to 39 are never touched, so this long starts on the 8-byte boundary at 40 and ends
     * at SIZE, 48.
     */
    var targetUserIpAddresses: Long
        get() = RawMemory.getLong(address + 40L)
        set(value) = RawMemory.putLong(address + 40L, value)

    companion object {
        val NULL = RTCAdminQueryJoinRoomTokenOptions(0L)
        const val SIZE: Long = 48L

        fun allocate(arena: Arena): RTCAdminQueryJoinRoomTokenOptions {
            val s = RTCAdminQueryJoinRoomTokenOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 2)
            return s
        }
    }
}
