/*
 * Reads and writes a 40-byte native callback record at a raw address: a client-data word at offset
 * 0, two user-id handles at 8 and 16, and two string pointers at 24 and 32. allocate reserves the
 * block without writing any field, so every value must be set before it is read. String getters
 * follow the stored pointer, and string setters copy text into the caller's arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class CustomInvitesOnCustomInviteAcceptedCallbackInfo(val address: Long) {
    companion object {
        
        val NULL: CustomInvitesOnCustomInviteAcceptedCallbackInfo = CustomInvitesOnCustomInviteAcceptedCallbackInfo(0L)
        
        /**
         * Five 8-byte slots: 5 * 8 = 40.
         */
        const val SIZE = 40L

                fun allocate(arena: Arena): CustomInvitesOnCustomInviteAcceptedCallbackInfo {
            val struct = arena.allocate(SIZE)
            return CustomInvitesOnCustomInviteAcceptedCallbackInfo(struct.address())
        }
    }

        /**
         * Stored and returned as a raw long at offset 0 with no conversion.
         */
        var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

        var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

        var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }

        fun getCustomInviteId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 24)
        // A zero pointer yields null. Otherwise the segment is widened to Long.MAX_VALUE, so the
        // read is bounded only by the text found at that address.
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    
    fun setCustomInviteId(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

        fun getPayload(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 32)
        return if (pointer == 0L) null else MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0)
    }

    
    fun setPayload(arena: Arena, value: String?) {
        // The copy's lifetime is tied to the arena passed here, not to the record, so the record
        // must not be read after that arena closes.
        RawMemory.putLong(address + 32, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
}
