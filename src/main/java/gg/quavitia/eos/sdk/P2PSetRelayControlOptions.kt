/*
 * Wraps an 8-byte native block with version 1 at offset 0 and a relay control enum, stored as its
 * int value, at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class P2PSetRelayControlOptions(val address: Long) {

    /**
     * Each read builds a new ERelayControl from the stored int, and each write stores its value
     * field.
     */
    var relayControl: ERelayControl
        get() = ERelayControl(RawMemory.getInt(address + 4))
        set(value) { RawMemory.putInt(address + 4, value.value) }

    companion object {
        const val SIZE = 8L

        val NULL = P2PSetRelayControlOptions(0L)

        fun allocate(arena: Arena): P2PSetRelayControlOptions {
            val struct = P2PSetRelayControlOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // API version
            return struct
        }
    }
}
