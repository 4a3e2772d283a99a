/*
 * Views a 40-byte native struct at a raw address, with every field read or written in place at a
 * fixed offset. Here the invite id pointer sits at 8 and the session id pointer at 32, the reverse
 * of the accepted-invite struct, with user ids at 16 and 24 in both.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsSessionInviteRejectedCallbackInfo(val address: Long) {
    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8L)
        return if (ptr != 0L) {
            // Only reached for a non-zero pointer; the widened segment lets the read continue to
            // the end of the string.
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setInviteId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    fun getSessionId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32L)
        return if (ptr != 0L) {
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setSessionId(arena: Arena, value: String?) {
        // Null stores 0; otherwise the pointer refers to arena memory and is only valid while that
        // arena is open.
        RawMemory.putLong(address + 32L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        /**
         * Five 8-byte slots, at offsets 0 through 32.
         */
        const val SIZE = 40L
        val NULL = SessionsSessionInviteRejectedCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsSessionInviteRejectedCallbackInfo {
            return SessionsSessionInviteRejectedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
