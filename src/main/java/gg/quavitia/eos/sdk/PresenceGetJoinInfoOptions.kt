package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for getting the join info of a user
 */
@JvmInline
value class PresenceGetJoinInfoOptions(val address: Long) {

    /**
     * Layout: int API version 1 at offset 0, padding up to 8, then localUserId at offset 8 and
     * targetUserId at 16, each 8 bytes: 8 + 8 + 8 = 24. The accessor offsets must stay in step
     * with SIZE.
     */
    companion object {

        /**
         * The size of a [PresenceGetJoinInfoOptions] instance, in bytes
         */
        const val SIZE: Long = 24L

        /**
         * The `NULL` constant for a [PresenceGetJoinInfoOptions] instance
         */
        val NULL: PresenceGetJoinInfoOptions = PresenceGetJoinInfoOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceGetJoinInfoOptions =
            PresenceGetJoinInfoOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }
    }

    /**
     * The user ID of the local user for which this presence is requested
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    /**
     * The user ID of the user that set this as their presence and 'sent' this join info as an invite
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
}
