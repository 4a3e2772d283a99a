/*
 * Wraps a 16-byte native options struct that holds a version int and one C string pointer at
 * offset 8. allocate writes version 1, and inviteId converts between Kotlin strings and that
 * pointer using the context arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class LobbyCopyLobbyDetailsHandleByInviteIdOptions(val address: Long) {
    /**
     * A setter copies the string into the context arena, so that arena must outlive native use of
     * the struct; null stores 0, and a stored 0 reads back as null.
     */
    context(arena: Arena)
    public var inviteId: String?
        get() = RawMemory.getLong(address + 8).takeUnless { it == 0L }?.let { MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }
        set(value) = RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0)


    public companion object {
        public const val SIZE: Long = 16

        public val NULL: LobbyCopyLobbyDetailsHandleByInviteIdOptions =
            LobbyCopyLobbyDetailsHandleByInviteIdOptions(0)

        public fun allocate(arena: Arena): LobbyCopyLobbyDetailsHandleByInviteIdOptions {
            val struct = LobbyCopyLobbyDetailsHandleByInviteIdOptions(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
