package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about a response received to a request to join.
 */
@JvmInline
value class CustomInvitesRequestToJoinResponseReceivedCallbackInfo( val address: Long) {
    /**
     * Arbitrary data that was passed into #EOS_CustomInvites_AddNotifyRequestToJoinResponseReceived originally.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /**
     * [ProductUserId]: user id the response is from.
     */
    var fromUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    /**
     * [ProductUserId]: user id the response is sent to.
     */
    var toUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * See [ERequestToJoinResponse].
     */
    var response: ERequestToJoinResponse
        get() = ERequestToJoinResponse(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)

    /**
     * The last field, response, is a 4-byte int at 24 that ends at 28. SIZE is 32, so 4 unused
     * trailing bytes follow it.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 32L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesRequestToJoinResponseReceivedCallbackInfo(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesRequestToJoinResponseReceivedCallbackInfo].
         */
        fun allocate(arena: Arena): CustomInvitesRequestToJoinResponseReceivedCallbackInfo {
            // Nothing is written after allocation, so callers fill all four fields, including
            // response at offset 24.
            val struct = CustomInvitesRequestToJoinResponseReceivedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
