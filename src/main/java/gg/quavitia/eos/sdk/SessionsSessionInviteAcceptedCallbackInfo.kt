/*
 * Views a 40-byte native struct at a raw address: each property reads or writes memory at a fixed
 * offset, and nothing is copied onto the JVM side. The slots are clientData at 0, a session id
 * pointer at 8, the local and target user ids at 16 and 24, and an invite id pointer at 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsSessionInviteAcceptedCallbackInfo(val address: Long) {
    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    fun getSessionId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8L)
        return if (ptr != 0L) {
            // A pointer of 0 means no string and gives null; otherwise the bare address is widened
            // to the largest size so the read can run to the string's end.
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setSessionId(arena: Arena, value: String?) {
        // Copies the text into arena memory and stores its address, so the pointer is only good
        // while that arena is open; null stores 0, which the getter reads back as null.
        RawMemory.putLong(address + 8L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32L)
        return if (ptr != 0L) {
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setInviteId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 40L
        val NULL = SessionsSessionInviteAcceptedCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsSessionInviteAcceptedCallbackInfo {
            return SessionsSessionInviteAcceptedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
