/*
 * Views a 32-byte native struct that holds a result code, a client data value and two user ids,
 * each at a fixed offset read or written through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesSendRequestToJoinCallbackInfo(val address: Long) {
    var resultCode: EosResult
        /**
         * The raw int is mapped through EosResult.fromValue, and the setter writes back
         * value.value, so both directions use the same int code.
         */
        inline get() = EosResult.fromValue(RawMemory.getInt(address))
        inline set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        /**
         * clientData sits at offset 8 rather than 4, so no property covers the four bytes after
         * the int result code.
         */
        inline get() = RawMemory.getLong(address + 8L)
        inline set(value) = RawMemory.putLong(address + 8L, value)

    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16L))
        inline set(value) = RawMemory.putLong(address + 16L, value.address)

    var targetUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 24L))
        inline set(value) = RawMemory.putLong(address + 24L, value.address)

    companion object {
        val NULL = CustomInvitesSendRequestToJoinCallbackInfo(0L)
        const val SIZE: Long = 32L
        inline fun allocate(arena: Arena): CustomInvitesSendRequestToJoinCallbackInfo {
            val struct = CustomInvitesSendRequestToJoinCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
