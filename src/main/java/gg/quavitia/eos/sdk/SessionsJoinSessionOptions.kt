/*
 * Builds and reads the 40-byte options block for joining a session. allocate takes memory from the
 * given arena and writes 2 into the version int at offset 0 before any setter runs. Every other
 * field is read and written in place at its fixed offset.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsJoinSessionOptions(val address: Long) {
    companion object {
        const val SIZE = 40L
        val NULL: SessionsJoinSessionOptions = SessionsJoinSessionOptions(0L)
        fun allocate(arena: Arena): SessionsJoinSessionOptions = SessionsJoinSessionOptions(arena.allocate(SIZE).address()).apply {
            // first field: API version
            RawMemory.putInt(address + 0L, 2)
        }
    }

    fun getSessionName(arena: Arena): String? {
        val p = RawMemory.getLong(address + 8L); return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
    }
    /**
     * Copies the text into the arena and stores its address at offset 8, so the text lasts only as
     * long as that arena; null stores 0, which the getter maps back to null.
     */
    fun setSessionName(arena: Arena, value: String?) = RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    var sessionHandle: HSessionDetails
        get() = HSessionDetails(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.handle)
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24L))
        set(value) = RawMemory.putLong(address + 24L, value.address)
    var presenceEnabled: Boolean
        get() = RawMemory.getInt(address + 32L) != 0
        set(value) = RawMemory.putInt(address + 32L, if (value) 1 else 0)
}
