/*
 * Wraps a 12-byte native struct made of three ints: offset 0 gets the value 1 from allocate and
 * has no property, offset 4 holds the client system config as its int value, and offset 8 holds
 * outReasonLength.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientGetSystemRequirementStatusOptions(
    public val address: Long
) {
    /**
     * Each read builds a new EAntiCheatCommonClientSystemConfig from the stored int, and each
     * write stores only value.value.
     */
    public var clientSystemConfig: EAntiCheatCommonClientSystemConfig
        get() = EAntiCheatCommonClientSystemConfig(RawMemory.getInt(address + 4L))
        set(value) {
            RawMemory.putInt(address + 4L, value.value)
        }

    public var outReasonLength: Int
        get() = RawMemory.getInt(address + 8L)
        set(value) {
            RawMemory.putInt(address + 8L, value)
        }

    public companion object {
        public const val SIZE: Long = 12L

        public val NULL: AntiCheatClientGetSystemRequirementStatusOptions =
            AntiCheatClientGetSystemRequirementStatusOptions(0L)

        public fun allocate(arena: Arena): AntiCheatClientGetSystemRequirementStatusOptions {
            val struct = AntiCheatClientGetSystemRequirementStatusOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
