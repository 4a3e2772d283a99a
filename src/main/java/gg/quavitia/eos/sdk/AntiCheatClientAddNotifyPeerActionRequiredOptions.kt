/*
 * Represents a native options record for peer-action-required notifications by its address alone;
 * allocate builds one and fills in its version field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for subscribing to peer action required notifications */
@JvmInline
value class AntiCheatClientAddNotifyPeerActionRequiredOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AntiCheatClientAddNotifyPeerActionRequiredOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientAddNotifyPeerActionRequiredOptions {
            // Asks the arena for SIZE bytes and wraps the start address.
            val struct = AntiCheatClientAddNotifyPeerActionRequiredOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
