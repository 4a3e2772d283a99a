/*
 * Gives a typed handle over a native options record for peer-message notifications, made through
 * allocate, which reserves SIZE bytes and writes the version.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for subscribing to peer message notifications */
@JvmInline
value class AntiCheatClientAddNotifyMessageToPeerOptions(val address: Long) {
    companion object {
        const val SIZE = 4L
        /**
         * Wraps address 0 for callers that pass no options.
         */
        val NULL = AntiCheatClientAddNotifyMessageToPeerOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientAddNotifyMessageToPeerOptions {
            val struct = AntiCheatClientAddNotifyMessageToPeerOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
