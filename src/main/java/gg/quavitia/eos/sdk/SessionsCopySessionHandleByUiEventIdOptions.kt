package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for looking up a session handle by the unique identifier of a UI event.
 */
@JvmInline
value class SessionsCopySessionHandleByUiEventIdOptions(
    val address: Long,
) {
    /**
     * The 8-byte field sits at offset 8, not 4. Bytes 0–3 hold the ApiVersion, and bytes 4–7 stay
     * unused so this field is aligned.
     */
    inline var uiEventId: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L

        fun allocate(arena: Arena): SessionsCopySessionHandleByUiEventIdOptions {
            val struct = SessionsCopySessionHandleByUiEventIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // ApiVersion = 1
            return struct
        }

        val NULL = SessionsCopySessionHandleByUiEventIdOptions(0L)
    }
}
