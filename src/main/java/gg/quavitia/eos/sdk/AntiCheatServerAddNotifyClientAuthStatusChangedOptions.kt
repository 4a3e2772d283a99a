/*
 * Wraps a 4-byte native options record holding just an int at offset 0. allocate reserves it in
 * the given arena and writes 1 there; NULL carries address 0, and no accessors exist.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatServerAddNotifyClientAuthStatusChangedOptions(val address: Long) {
    companion object {
        fun allocate(arena: Arena): AntiCheatServerAddNotifyClientAuthStatusChangedOptions {
            val self = AntiCheatServerAddNotifyClientAuthStatusChangedOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(self.address + 0L, 1)
            return self
        }
        val NULL: AntiCheatServerAddNotifyClientAuthStatusChangedOptions = AntiCheatServerAddNotifyClientAuthStatusChangedOptions(0L)
        const val SIZE: Long = 4L
    }
}
