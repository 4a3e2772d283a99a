/*
 * Wraps the native address of an options record for integrity-violation notifications. Allocate
 * reserves the record in an arena and writes its version, while NULL stands for no record.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Options for subscribing to client integrity violation notifications */
@JvmInline
value class AntiCheatClientAddNotifyClientIntegrityViolatedOptions(val address: Long) {
    companion object {
        /**
         * Four bytes, enough for the version int only.
         */
        const val SIZE = 4L
        val NULL = AntiCheatClientAddNotifyClientIntegrityViolatedOptions(0L)

        fun allocate(arena: Arena): AntiCheatClientAddNotifyClientIntegrityViolatedOptions {
            val struct = AntiCheatClientAddNotifyClientIntegrityViolatedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
