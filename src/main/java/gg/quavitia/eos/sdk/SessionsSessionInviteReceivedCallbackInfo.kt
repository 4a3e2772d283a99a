/*
 * Views a 32-byte native struct at a raw address, reading and writing each field in place at a
 * fixed offset: clientData at 0, local and target user ids at 8 and 16, and an invite id string
 * pointer at 24. The string is reached through that pointer, while the other fields are plain
 * 8-byte values.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsSessionInviteReceivedCallbackInfo(val address: Long) {
    var clientData: Long
        get() = RawMemory.getLong(address + 0L)
        set(value) = RawMemory.putLong(address + 0L, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    fun getInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24L)
        return if (ptr != 0L) {
            val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)
        } else null
    }

    fun setInviteId(arena: Arena, value: String?) {
        // The copied string lives in the arena, so this struct must not be read after that arena
        // closes.
        RawMemory.putLong(address + 24L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    companion object {
        const val SIZE = 32L
        val NULL = SessionsSessionInviteReceivedCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsSessionInviteReceivedCallbackInfo {
            return SessionsSessionInviteReceivedCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
