/*
 * Maps a 24-byte native struct at a raw address, holding a session-name string pointer at offset 8
 * and a target user handle at offset 16. Strings set through setSessionName live in the caller's
 * arena. allocate writes 1 into the int at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsIsUserInSessionOptions(val address: Long) {
    /**
     * A zero pointer returns null, otherwise the segment is resized to the maximum length so the
     * string read is not limited by segment size.
     */
    fun getSessionName(arena: Arena): String? = RawMemory.getLong(address + 8).takeIf { it != 0L }?.let {
        MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0)
    }

    fun setSessionName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        val NULL: SessionsIsUserInSessionOptions = SessionsIsUserInSessionOptions(0L)
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): SessionsIsUserInSessionOptions {
            val result = SessionsIsUserInSessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(result.address + 0, 1)
            return result
        }
    }
}
