/*
 * Maps a 48-byte native callback block as six 8-byte slots read and written at the wrapped
 * address: client data, a UI event id, a ProductUserId handle, a long account type and two string
 * pointers at 32 and 40. Unlike the other callback blocks in this document, the long at offset 0
 * is client data and there is no result code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class SessionsSendSessionNativeInviteRequestedCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 48L
        val NULL = SessionsSendSessionNativeInviteRequestedCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsSendSessionNativeInviteRequestedCallbackInfo {
            // Nothing is written after allocation, so every slot holds whatever the arena returns
            // until it is set.
            val struct = SessionsSendSessionNativeInviteRequestedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    var uiEventId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    var targetNativeAccountType: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    fun getTargetUserNativeAccountId(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 32)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setTargetUserNativeAccountId(arena: Arena, value: String?) {
        // Each setter copies the string into the arena and stores only its address; null stores 0,
        // which the matching getter turns back into null.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    fun getSessionId(arena: Arena): String? {
        val addr = RawMemory.getLong(address + 40)
        return if (addr == 0L) null else MemorySegment.ofAddress(addr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setSessionId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

}
