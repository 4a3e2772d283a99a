package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the #EOS_CustomInvites_RejectRequestToJoin Function.
 */
@JvmInline
value class CustomInvitesRejectRequestToJoinOptions private constructor( val address: Long) {
    /** [ProductUserId]: Local user id. */
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    /** [ProductUserId]: Target user id. */
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * Offset 0 holds the API version int, padded to 8, so the two ids sit at 8 and 16 and SIZE is
     * 16 + 8 = 24.
     */
    companion object {
        /**
         * Size of the structure in bytes.
         */
        const val SIZE: Long = 24L

        /**
         * Null reference.
         */
        val NULL = CustomInvitesRejectRequestToJoinOptions(0L)

        /**
         * Allocates enough memory and creates new [CustomInvitesRejectRequestToJoinOptions].
         */
        fun allocate(arena: Arena): CustomInvitesRejectRequestToJoinOptions {
            // Every allocation writes version 1 at offset 0, so callers set only localUserId and
            // targetUserId.
            val struct = CustomInvitesRejectRequestToJoinOptions(arena.allocate(SIZE).address())
            // API version field at offset 0
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
