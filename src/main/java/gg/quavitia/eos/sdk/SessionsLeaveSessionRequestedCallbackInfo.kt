/*
 * Maps a 24-byte native leave-session-requested callback block: client data at offset 0, a user id
 * at 8 and a session-name pointer at 16. It has no result code field, and all fields are read and
 * written in place.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsLeaveSessionRequestedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 24L
        val NULL: SessionsLeaveSessionRequestedCallbackInfo = SessionsLeaveSessionRequestedCallbackInfo(0L)
        fun allocate(arena: Arena): SessionsLeaveSessionRequestedCallbackInfo = SessionsLeaveSessionRequestedCallbackInfo(arena.allocate(SIZE).address())
    }

    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    /**
     * A zero pointer gives null; otherwise the text is read from the address stored at offset 16,
     * with the segment widened to Long.MAX_VALUE so its length does not cut the read short.
     */
    fun getSessionName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 16L); return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    fun setSessionName(arena: Arena, value: String?) = RawMemory.putLong(address + 16L, if (value == null) 0L else arena.allocateFrom(value).address())
}
