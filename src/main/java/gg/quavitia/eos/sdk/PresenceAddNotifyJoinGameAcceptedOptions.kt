package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Arguments for `EOS_Presence_AddNotifyJoinGameAccepted`
 */
@JvmInline
value class PresenceAddNotifyJoinGameAcceptedOptions(val address: Long) {

    /**
     * The layout holds only the int API version at offset 0, so SIZE is 4 bytes. allocate writes
     * version 2 there, and NULL wraps address 0.
     */
    companion object {

        /**
         * The size of a [PresenceAddNotifyJoinGameAcceptedOptions] instance, in bytes
         */
        const val SIZE: Long = 4L

        /**
         * The `NULL` constant for a [PresenceAddNotifyJoinGameAcceptedOptions] instance
         */
        val NULL: PresenceAddNotifyJoinGameAcceptedOptions = PresenceAddNotifyJoinGameAcceptedOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceAddNotifyJoinGameAcceptedOptions =
            PresenceAddNotifyJoinGameAcceptedOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 2)
            }
    }
}
