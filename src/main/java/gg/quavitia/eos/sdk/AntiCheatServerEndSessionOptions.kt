/*
 * Wraps the address of a 4-byte native struct whose only content is the int at offset 0. allocate
 * writes that int with a fixed value after reserving SIZE bytes from the arena, and NULL wraps
 * address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatServerEndSessionOptions(
    public val address: Long,
) {
    public companion object {
        public const val SIZE: Long = 4

        public val NULL: AntiCheatServerEndSessionOptions =
            AntiCheatServerEndSessionOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerEndSessionOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 1)
            }
            return AntiCheatServerEndSessionOptions(seg.address())
        }
    }
}
