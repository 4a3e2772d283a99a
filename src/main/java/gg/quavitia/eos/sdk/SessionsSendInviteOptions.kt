/*
 * Holds the raw address of a 32-byte native options block and maps four 8-byte slots: an int at 0,
 * a session name pointer at 8 and two ProductUserId handles at 16 and 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsSendInviteOptions(val address: Long) {
    companion object {
        const val SIZE = 32L
        val NULL = SessionsSendInviteOptions(0L)

        fun allocate(arena: Arena): SessionsSendInviteOptions {
            val struct = SessionsSendInviteOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    fun getSessionName(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 8)
        // Returns null when the stored pointer is 0; otherwise the segment is widened to
        // Long.MAX_VALUE so the string read starting at that address has no size bound.
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setSessionName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

}
