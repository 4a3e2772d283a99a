package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the #EOS_CustomInvites_RejectRequestToJoin Function.
 */
@JvmInline
value class CustomInvitesRejectRequestToJoinCallbackInfo( val address: Long) {
    /** Result code for the operation. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /**
     * Arbitrary data that was passed into #EOS_CustomInvites_RejectRequestToJoin originally.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /** [ProductUserId]: Local user id. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /** [ProductUserId]: target user id. */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.value)

    /**
     * resultCode is a 4-byte int at offset 0, but clientData starts at 8, leaving 4 bytes of
     * padding. The last field ends at 24 + 8, giving SIZE 32.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 32L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesRejectRequestToJoinCallbackInfo(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesRejectRequestToJoinCallbackInfo].
         */
        fun allocate(arena: Arena): CustomInvitesRejectRequestToJoinCallbackInfo {
            // Unlike the Options struct, no version field is written here. The memory comes from
            // arena and the wrapper keeps just its address.
            val struct = CustomInvitesRejectRequestToJoinCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
