/*
 * Gives typed access to an 8-byte native struct held at a raw address: allocate reserves it in an
 * arena and writes 1 into the int at offset 0, and dataLengthBytes reads or writes the int at
 * offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientGetProtectMessageOutputLengthOptions(public val address: Long) {
    public var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) {
            RawMemory.putInt(address + 4L, value)
        }

    public companion object {
        public const val SIZE: Long = 8L

        public val NULL: AntiCheatClientGetProtectMessageOutputLengthOptions =
            AntiCheatClientGetProtectMessageOutputLengthOptions(0L)

        public fun allocate(arena: Arena): AntiCheatClientGetProtectMessageOutputLengthOptions {
            val struct = AntiCheatClientGetProtectMessageOutputLengthOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
