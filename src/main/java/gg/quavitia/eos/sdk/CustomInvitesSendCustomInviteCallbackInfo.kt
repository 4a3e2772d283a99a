package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the #EOS_CustomInvites_SendCustomInvite Function.
 */
@JvmInline
value class CustomInvitesSendCustomInviteCallbackInfo( val address: Long) {
    /** Result code for the operation. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    /** Arbitrary data that was passed into #EOS_CustomInvites_SendCustomInvite originally. */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /** [ProductUserId]: Local user id. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /** Pointer to the array of target user ids. */
    var targetUserIds: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    /** Number of target user ids. */
    var targetUserIdsCount: Int
        get() = RawMemory.getInt(address + 32)
        set(value) = RawMemory.putInt(address + 32, value)

    /**
     * resultCode is an int at 0, padded to 8, then longs sit at 8, 16 and 24 and the int
     * targetUserIdsCount at 32. That ends at 36, and SIZE is 40.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 40L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesSendCustomInviteCallbackInfo(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesSendCustomInviteCallbackInfo].
         */
        fun allocate(arena: Arena): CustomInvitesSendCustomInviteCallbackInfo {
            // targetUserIds is a raw pointer stored as a Long, and this struct does not allocate
            // the array. targetUserIdsCount must match how many ids it points at.
            val struct = CustomInvitesSendCustomInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
