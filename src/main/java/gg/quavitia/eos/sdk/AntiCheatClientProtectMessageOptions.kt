/*
 * Wraps a 24-byte native struct: an int at offset 0 that allocate sets to 1, dataLengthBytes at 4,
 * the Long data at 8 and outBufferSizeBytes at 16. Bytes 20 to 23 are unused by any property.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientProtectMessageOptions(public val address: Long) {
    public var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 4L)
        set(value) {
            RawMemory.putInt(address + 4L, value)
        }

    public var `data`: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    public var outBufferSizeBytes: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: AntiCheatClientProtectMessageOptions = AntiCheatClientProtectMessageOptions(0L)

        /**
         * Only offset 0 is written here. The other three fields keep whatever the arena returned
         * until their setters run.
         */
        public fun allocate(arena: Arena): AntiCheatClientProtectMessageOptions {
            val struct = AntiCheatClientProtectMessageOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
