package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about sender of request to join the session and local user receiving it.
 */
@JvmInline
value class CustomInvitesRequestToJoinReceivedCallbackInfo( val address: Long) {
    /** Arbitrary data that was passed into #EOS_CustomInvites_AddNotifyRequestToJoinReceived originally. */
    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /** [ProductUserId]: user id that sent the request. */
    var fromUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    /** [ProductUserId]: user id that received the request. */
    var toUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * Three 8-byte fields at 0, 8 and 16 give SIZE 24. This struct has no result code or version
     * field.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 24L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesRequestToJoinReceivedCallbackInfo(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesRequestToJoinReceivedCallbackInfo].
         */
        fun allocate(arena: Arena): CustomInvitesRequestToJoinReceivedCallbackInfo {
            // Only the address is kept and the memory comes from arena. Any property access
            // through NULL instead reads or writes at address 0 plus the field offset.
            val struct = CustomInvitesRequestToJoinReceivedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
