package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about who rejected request to join.
 */
@JvmInline
value class CustomInvitesOnRequestToJoinRejectedCallbackInfo( val address: Long) {
    /** Arbitrary data that was passed into #EOS_CustomInvites_AddNotifyRequestToJoinRejected originally. */
    var clientData: Long
        get() = RawMemory.getLong(address + 0)
        set(value) = RawMemory.putLong(address + 0, value)

    /** [ProductUserId]: rejected user id. */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    /** [ProductUserId]: Local user id. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * Fields are three 8-byte values at offsets 0, 8 and 16, so SIZE is 24. Moving a field or
     * changing SIZE means updating both together.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 24L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesOnRequestToJoinRejectedCallbackInfo(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesOnRequestToJoinRejectedCallbackInfo].
         */
        fun allocate(arena: Arena): CustomInvitesOnRequestToJoinRejectedCallbackInfo {
            // The wrapper keeps only the raw address. The memory comes from arena, and no field is
            // written here, so callers must set every field they rely on.
            val struct = CustomInvitesOnRequestToJoinRejectedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
