/*
 * Views a 24-byte native options block whose address is held by the value class: an int at 0, a
 * ProductUserId handle at 8 and a string pointer at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsRejectInviteOptions(val address: Long) {
    companion object {
        const val SIZE = 24L
        val NULL = SessionsRejectInviteOptions(0L)

        fun allocate(arena: Arena): SessionsRejectInviteOptions {
            val struct = SessionsRejectInviteOptions(arena.allocate(SIZE).address())
            // Only the first int is set here; the user id and invite id are left for the caller to
            // fill.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    fun getInviteId(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 16)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setInviteId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

}
