/*
 * Holds the raw address of a server-message notification options record; with @JvmInline the
 * wrapper becomes a plain Long in most uses.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for subscribing to server message notifications */
@JvmInline
value class AntiCheatClientAddNotifyMessageToServerOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        val NULL = AntiCheatClientAddNotifyMessageToServerOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientAddNotifyMessageToServerOptions {
            val struct = AntiCheatClientAddNotifyMessageToServerOptions(arena.allocate(SIZE).address())
            // Writes 1 into the record's only field, the version at offset 0.
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
