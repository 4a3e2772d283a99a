/*
 * Maps a 24-byte native callback record at a raw address to three long-sized fields: client data
 * at offset 0 and two user-id handles at 8 and 16. allocate reserves the block in an arena without
 * initialising it. Every getter and setter reads or writes memory directly at these offsets.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesOnRequestToJoinAcceptedCallbackInfo(val address: Long) {
    companion object {
        
        val NULL: CustomInvitesOnRequestToJoinAcceptedCallbackInfo = CustomInvitesOnRequestToJoinAcceptedCallbackInfo(0L)
        
        /**
         * Three 8-byte slots: 3 * 8 = 24.
         */
        const val SIZE = 24L

                fun allocate(arena: Arena): CustomInvitesOnRequestToJoinAcceptedCallbackInfo {
            val struct = arena.allocate(SIZE)
            return CustomInvitesOnRequestToJoinAcceptedCallbackInfo(struct.address())
        }
    }

        var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) { RawMemory.putLong(address, value) }

        /**
         * Only the raw handle value is stored; ProductUserId wraps whatever long sits at offset 8.
         */
        var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

        var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16, value.address) }
}
