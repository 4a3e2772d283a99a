/*
 * Reads and writes a 40-byte native record in place through RawMemory: five 8-byte slots hold a
 * raw long, two ProductUserId handles and two string pointers, and the string slots use get/set
 * pairs that map address zero to null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class CustomInvitesCustomInviteRejectedCallbackInfo(val address: Long) {

    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /**
     * Only the handle's address is stored, and the getter wraps whatever long sits at offset 8,
     * zero included.
     */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    fun getCustomInviteId(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)
        // Zero gives null; reinterpret(Long.MAX_VALUE) lifts the segment's size bound so getString
        // can read the text.
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setCustomInviteId(arena: Arena, value: String?) {
        // Each non-null call copies the text into the arena and stores that copy's address.
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getPayload(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)
        return if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setPayload(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        /**
         * Offsets 0, 8, 16, 24 and 32 each hold 8 bytes, ending at 40.
         */
        const val SIZE: Long = 40

        val NULL: CustomInvitesCustomInviteRejectedCallbackInfo = CustomInvitesCustomInviteRejectedCallbackInfo(0L)

        fun allocate(arena: Arena): CustomInvitesCustomInviteRejectedCallbackInfo = CustomInvitesCustomInviteRejectedCallbackInfo(arena.allocate(SIZE).address())
    }
}
