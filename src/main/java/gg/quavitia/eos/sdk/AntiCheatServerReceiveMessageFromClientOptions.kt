/*
 * Views a 32-byte native struct by raw address. allocate reserves SIZE bytes in an arena and
 * writes a fixed int at offset 0, and the three properties map to the long at 8, the int at 16 and
 * the long at 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatServerReceiveMessageFromClientOptions(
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
     * The address of the message bytes is stored as-is, and nothing here checks it against
     * dataLengthBytes.
     */
    public var data: Long
        get() = RawMemory.getLong(address + 24L)
        set(value) {
            RawMemory.putLong(address + 24L, value)
        }

    public companion object {
        public const val SIZE: Long = 32

        public val NULL: AntiCheatServerReceiveMessageFromClientOptions =
            AntiCheatServerReceiveMessageFromClientOptions(0)

        public fun allocate(arena: Arena): AntiCheatServerReceiveMessageFromClientOptions {
            val seg = arena.allocate(SIZE)
            seg.address().let { addr ->
                RawMemory.putInt(addr + 0L, 1)
            }
            return AntiCheatServerReceiveMessageFromClientOptions(seg.address())
        }
    }
}
