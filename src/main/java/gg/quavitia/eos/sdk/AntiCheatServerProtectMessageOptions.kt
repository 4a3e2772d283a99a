/*
 * Views a 40-byte native struct by raw address, with each property reading or writing its field at
 * a fixed offset through RawMemory. allocate reserves SIZE bytes from an arena and writes a fixed
 * int at offset 0. The caller then fills the handle at 8, the length at 16, the data address at 24
 * and the output buffer size at 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatServerProtectMessageOptions(
    public val address: Long,
) {
    public var clientHandle: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    public var dataLengthBytes: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    /**
     * Holds a raw native address, not a copy of the bytes it points to.
     */
    public var data: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) {
            RawMemory.putLong(address + 24L, value)
        }

    public var outBufferSizeBytes: Int
        get() = RawMemory.getInt(address + 32L)
        set(value) {
            RawMemory.putInt(address + 32L, value)
        }

    public companion object {
        public const val SIZE: Long = 40

        public val NULL: AntiCheatServerProtectMessageOptions =
            AntiCheatServerProtectMessageOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerProtectMessageOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 1)
            }
            return AntiCheatServerProtectMessageOptions(seg.address())
        }
    }
}
