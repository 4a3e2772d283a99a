/*
 * Types a native address as the options record for peer authentication status notifications;
 * allocate creates one with version 1 set, and NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for subscribing to peer authentication status changed notifications */
@JvmInline
value class AntiCheatClientAddNotifyPeerAuthStatusChangedOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AntiCheatClientAddNotifyPeerAuthStatusChangedOptions(0L)

        /**
         * The record has no fields after the version to set.
         */
        fun allocate(arena: Arena): AntiCheatClientAddNotifyPeerAuthStatusChangedOptions {
            val struct = AntiCheatClientAddNotifyPeerAuthStatusChangedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
