/*
 * Views a 32-byte native record at a given address. It holds a result code at offset 0, a
 * client-data value at 8 and two ProductUserId handles at 16 and 24, each read or written directly
 * through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesAcceptRequestToJoinCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)


    /**
     * Offset 8 rather than 4: bytes 4 to 7 after the int result code are left unused.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)


    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)


    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    companion object {
        const val SIZE: Long = 32

        fun allocate(arena: Arena): CustomInvitesAcceptRequestToJoinCallbackInfo {
            // Unlike the options records, allocate writes nothing into the new block, so each
            // field holds whatever the arena supplied until it is set.
            val ptr = CustomInvitesAcceptRequestToJoinCallbackInfo(arena.allocate(SIZE).address())
            return ptr
        }

        val NULL: CustomInvitesAcceptRequestToJoinCallbackInfo = CustomInvitesAcceptRequestToJoinCallbackInfo(0L)
    }

}
