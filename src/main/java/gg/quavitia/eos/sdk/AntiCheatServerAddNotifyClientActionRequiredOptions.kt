/*
 * Wraps a 4-byte native options record whose only content is the int at offset 0. With no
 * accessors, allocate is the only place that int is set, writing 1 after reserving the bytes in an
 * arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AntiCheatServerAddNotifyClientActionRequiredOptions(val address: Long) {
    companion object {
        fun allocate(arena: Arena): AntiCheatServerAddNotifyClientActionRequiredOptions {
            val self = AntiCheatServerAddNotifyClientActionRequiredOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(self.address + 0L, 1)
            return self
        }
        val NULL: AntiCheatServerAddNotifyClientActionRequiredOptions = AntiCheatServerAddNotifyClientActionRequiredOptions(0L)
        const val SIZE: Long = 4L
    }
}
