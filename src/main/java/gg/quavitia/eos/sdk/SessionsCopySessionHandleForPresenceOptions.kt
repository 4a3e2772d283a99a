/*
 * Wraps a 16-byte native options record at a raw address: an int version at offset 0, then 4
 * padding bytes, then the local user's id pointer at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Options for looking up the presence session handle of a local user.
 */
@JvmInline
value class SessionsCopySessionHandleForPresenceOptions(
    val address: Long,
) {
    inline var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        const val SIZE = 16L

        fun allocate(arena: Arena): SessionsCopySessionHandleForPresenceOptions {
            val struct = SessionsCopySessionHandleForPresenceOptions(arena.allocate(SIZE).address())
            // Only the version is written here; localUserId is left for the caller to set.
            RawMemory.putInt(struct.address, 1) // ApiVersion = 1
            return struct
        }

        val NULL = SessionsCopySessionHandleForPresenceOptions(0L)
    }
}
