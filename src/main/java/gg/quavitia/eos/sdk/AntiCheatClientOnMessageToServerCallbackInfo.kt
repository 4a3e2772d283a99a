/*
 * Maps a 24-byte native callback record: the Long clientData at offset 0, the Long messageData at
 * offset 8, and messageDataSizeBytes as an int at offset 16. Bytes 20 to 23 fall within SIZE but
 * belong to no property.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class AntiCheatClientOnMessageToServerCallbackInfo(
    public val address: Long
) {
    public var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) {
            RawMemory.putLong(address, value)
        }

    public var messageData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    public var messageDataSizeBytes: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) {
            RawMemory.putInt(address + 16L, value)
        }

    public companion object {
        public const val SIZE: Long = 24L

        public val NULL: AntiCheatClientOnMessageToServerCallbackInfo =
            AntiCheatClientOnMessageToServerCallbackInfo(0L)

        /**
         * Only reserves SIZE bytes and writes nothing, so every field holds whatever the arena
         * returned until its setter runs.
         */
        public fun allocate(arena: Arena): AntiCheatClientOnMessageToServerCallbackInfo {
            val struct = AntiCheatClientOnMessageToServerCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
