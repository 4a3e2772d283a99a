package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the Lobby Modification Remove Member Attribute function.
 */
@JvmInline value class LobbyModificationRemoveMemberAttributeOptions(val address: Long) {

    /**
     * The key associated with the attribute we wish to remove.
     */

    fun getKey(arena: Arena) = RawMemory.getLong(this.address + 8).let { ptr ->
        if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Each call allocates a fresh copy in the arena; earlier copies stay allocated until the arena
     * closes.
     */
    fun setKey(arena: Arena, value: String?) =
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)



    companion object {
        // Version int at 0, padding, key pointer at 8: 16 bytes.
        const val SIZE = 16L
        val NULL = LobbyModificationRemoveMemberAttributeOptions(0L)

        fun allocate(arena: Arena): LobbyModificationRemoveMemberAttributeOptions {
            return LobbyModificationRemoveMemberAttributeOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1) // API version
            }
        }


    }
}
