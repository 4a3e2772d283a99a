/*
 * Wraps an 8-byte native record with the int version at offset 0 and maxSearchResults at offset 4,
 * packed with no padding since both fields are 4-byte ints. allocate stamps version 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for creating a session search handle.
 */
@JvmInline
value class SessionsCreateSessionSearchOptions(
    val address: Long,
) {
    inline var maxSearchResults: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    companion object {
        const val SIZE = 8L

        fun allocate(arena: Arena): SessionsCreateSessionSearchOptions {
            val struct = SessionsCreateSessionSearchOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // ApiVersion = 1
            return struct
        }

        val NULL = SessionsCreateSessionSearchOptions(0L)
    }
}
