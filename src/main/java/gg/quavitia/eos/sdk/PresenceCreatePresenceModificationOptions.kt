package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Arguments for `EOS_Presence_CreatePresenceModification`
 */
@JvmInline
value class PresenceCreatePresenceModificationOptions(val address: Long) {

    /**
     * Layout: int API version at offset 0, then padding so the 8-byte localUserId sits aligned at
     * offset 8, giving 8 + 8 = 16 bytes. allocate writes only version 1; localUserId is written
     * through its setter.
     */
    companion object {

        /**
         * The size of a [PresenceCreatePresenceModificationOptions] instance, in bytes
         */
        const val SIZE: Long = 16L

        /**
         * The `NULL` constant for a [PresenceCreatePresenceModificationOptions] instance
         */
        val NULL: PresenceCreatePresenceModificationOptions = PresenceCreatePresenceModificationOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceCreatePresenceModificationOptions =
            PresenceCreatePresenceModificationOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }
    }

    /**
     * The logged in user ID associated with this presence
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
}
