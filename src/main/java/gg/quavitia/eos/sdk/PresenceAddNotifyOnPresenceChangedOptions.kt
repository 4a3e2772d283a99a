package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Arguments for `EOS_Presence_AddNotifyOnPresenceChanged`
 */
@JvmInline
value class PresenceAddNotifyOnPresenceChangedOptions(val address: Long) {

    /**
     * Only the int API version at offset 0 exists, hence a SIZE of 4. The version differs per
     * options type (1 here, 2 and 3 elsewhere), so it must not be copied between types.
     */
    companion object {

        /**
         * The size of a [PresenceAddNotifyOnPresenceChangedOptions] instance, in bytes
         */
        const val SIZE: Long = 4L

        /**
         * The `NULL` constant for a [PresenceAddNotifyOnPresenceChangedOptions] instance
         */
        val NULL: PresenceAddNotifyOnPresenceChangedOptions = PresenceAddNotifyOnPresenceChangedOptions(0L)

        /**
         * Allocate a new instance
         */
        fun allocate(arena: Arena): PresenceAddNotifyOnPresenceChangedOptions =
            PresenceAddNotifyOnPresenceChangedOptions(arena.allocate(SIZE).address()).apply {
                // API version
                RawMemory.putInt(address, 1)
            }
    }
}
