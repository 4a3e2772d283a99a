package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for checking whether a user has presence
 */
@JvmInline
value class PresenceHasPresenceOptions(val address: Long) {

    /**
     * Layout matches the other two-ID options: int API version 1 at offset 0, padding to 8, then
     * localUserId at 8 and targetUserId at 16, for 24 bytes. allocate writes only the version.
     */
    companion object {

        /**
         * The size of a [PresenceHasPresenceOptions] instance, in bytes
         */
        const val SIZE: Long = 24L

        /**
         * The `NULL` constant for a [PresenceHasPresenceOptions] instance
         */
        val NULL: PresenceHasPresenceOptions = PresenceHasPresenceOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceHasPresenceOptions =
            PresenceHasPresenceOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }
    }

    /**
     * The local user ID for which the presence information was received
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    /**
     * The user ID that this query is for, the user ID that has set the presence
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
}
