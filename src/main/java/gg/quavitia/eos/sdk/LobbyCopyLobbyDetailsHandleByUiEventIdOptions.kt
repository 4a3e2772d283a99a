/*
 * Wraps a 16-byte native options struct with a version int at offset 0 and an EpicUiEventId at
 * offset 8. allocate reserves it in the arena and sets version 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyCopyLobbyDetailsHandleByUiEventIdOptions(val address: Long) {
    /**
     * The id is read and written unchanged as a raw 8-byte Long, with no conversion.
     */
    public var uiEventId: EpicUiEventId
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    public companion object {
        public const val SIZE: Long = 16

        public val NULL: LobbyCopyLobbyDetailsHandleByUiEventIdOptions =
            LobbyCopyLobbyDetailsHandleByUiEventIdOptions(0)

        public fun allocate(arena: Arena): LobbyCopyLobbyDetailsHandleByUiEventIdOptions {
            val struct = LobbyCopyLobbyDetailsHandleByUiEventIdOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
