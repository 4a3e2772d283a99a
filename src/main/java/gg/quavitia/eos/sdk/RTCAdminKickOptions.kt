/*
 * Maps a 24-byte native struct. Offset 8 holds a pointer to a NUL-terminated room-name string, and
 * offset 16 holds the target user's address. allocate writes the int 1 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminKickOptions(val address: Long) {
    fun getRoomName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 8L)
        // A zero pointer reads back as null. Otherwise the segment is widened to Long.MAX_VALUE so
        // that getString can scan up to the terminator wherever it lies.
        return if (p == 0L) null
        else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setRoomName(arena: Arena, value: String?) {
        // A non-null name is copied into the arena and only the copy's address is stored. Null
        // stores 0, which getRoomName turns back into null.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)

    companion object {
        val NULL = RTCAdminKickOptions(0L)
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): RTCAdminKickOptions {
            val s = RTCAdminKickOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
