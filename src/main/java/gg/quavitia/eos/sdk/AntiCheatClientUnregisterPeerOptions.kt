/*
 * Wraps a 16-byte native options struct that names a peer handle to unregister. The version int at
 * offset 0 is set to 1 by allocate, and bytes 4 to 7 are padding before the 8-byte handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatClientUnregisterPeerOptions(val address: Long) {
    /**
     * Stored as a raw 8-byte value with no checking, so 0 is written as given.
     */
    var peerHandle: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L
        val NULL = AntiCheatClientUnregisterPeerOptions(0)

        fun allocate(arena: Arena): AntiCheatClientUnregisterPeerOptions {
            val segment = arena.allocate(SIZE)
            val struct = AntiCheatClientUnregisterPeerOptions(segment.address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
