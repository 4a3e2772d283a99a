/*
 * Wraps an 8-byte native struct: allocate reserves it in the arena and stores 1 in the int at
 * offset 0, and outMessageLength reads or writes the int at offset 4. NULL wraps address 0 and
 * owns no memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientPollStatusOptions(public val address: Long) {
    public var outMessageLength: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) {
            RawMemory.putInt(address + 4L, value)
        }

    public companion object {
        public const val SIZE: Long = 8L

        public val NULL: AntiCheatClientPollStatusOptions = AntiCheatClientPollStatusOptions(0L)

        public fun allocate(arena: Arena): AntiCheatClientPollStatusOptions {
            val struct = AntiCheatClientPollStatusOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
