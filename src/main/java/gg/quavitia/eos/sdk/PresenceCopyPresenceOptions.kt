package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for copying the presence of a target user
 */
@JvmInline
value class PresenceCopyPresenceOptions(val address: Long) {

    /**
     * Layout: int API version at offset 0, 4 bytes of padding, then two 8-byte IDs at offsets 8
     * and 16, giving 4 + 4 + 8 + 8 = 24 bytes. allocate writes only version 3; the IDs are written
     * through their setters.
     */
    companion object {

        /**
         * The size of a [PresenceCopyPresenceOptions] instance, in bytes
         */
        const val SIZE: Long = 24L

        /**
         * The `NULL` constant for a [PresenceCopyPresenceOptions] instance
         */
        val NULL: PresenceCopyPresenceOptions = PresenceCopyPresenceOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceCopyPresenceOptions =
            PresenceCopyPresenceOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 3)
            }
    }

    /**
     * The logged in user's ID
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    /**
     * The target user ID that this query is for, the user ID that has set the presence
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
}
