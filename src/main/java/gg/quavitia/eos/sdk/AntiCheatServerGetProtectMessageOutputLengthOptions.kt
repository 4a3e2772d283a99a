/*
 * Views an 8-byte native struct by its raw address. allocate reserves SIZE bytes from an arena and
 * writes a fixed int at offset 0, and dataLengthBytes reads or writes the int at offset 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatServerGetProtectMessageOutputLengthOptions(
    public val address: Long,
) {
    public var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) {
            RawMemory.putInt(address + 4L, value)
        }

    public companion object {
        public const val SIZE: Long = 8

        /**
         * Wraps address 0 as a sentinel that has no memory behind it.
         */
        public val NULL: AntiCheatServerGetProtectMessageOutputLengthOptions =
            AntiCheatServerGetProtectMessageOutputLengthOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerGetProtectMessageOutputLengthOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 1)
            }
            return AntiCheatServerGetProtectMessageOutputLengthOptions(seg.address())
        }
    }
}
