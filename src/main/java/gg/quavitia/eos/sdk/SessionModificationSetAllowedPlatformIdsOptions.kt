/*
 * Views a 24-byte native struct that holds a Long at offset 8 and an int count at 16, both written
 * and read in place through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class SessionModificationSetAllowedPlatformIdsOptions(public val address: Long) {
    /**
     * The Long is stored as given, with no wrapping or check, and setting it leaves
     * allowedPlatformIdsCount unchanged.
     */
    public var allowedPlatformIds: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    public var allowedPlatformIdsCount: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: SessionModificationSetAllowedPlatformIdsOptions = SessionModificationSetAllowedPlatformIdsOptions(0L)

        public fun allocate(arena: Arena): SessionModificationSetAllowedPlatformIdsOptions {
            val struct = SessionModificationSetAllowedPlatformIdsOptions(arena.allocate(SIZE).address())
            // Writes 1 to the leading int, which no accessor exposes.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
