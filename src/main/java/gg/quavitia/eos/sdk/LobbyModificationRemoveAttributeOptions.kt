package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the Lobby Modification Remove Attribute function.
 */
@JvmInline value class LobbyModificationRemoveAttributeOptions(val address: Long) {

    /**
     * The key associated with the attribute we wish to remove.
     */

    fun getKey(arena: Arena) = RawMemory.getLong(this.address + 8).let { ptr ->
        if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * The string copy lives in the arena, so the stored pointer is valid only while that arena
     * stays open; null stores 0, which getKey reads back as null.
     */
    fun setKey(arena: Arena, value: String?) =
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)



    companion object {
        const val SIZE = 16L
        val NULL = LobbyModificationRemoveAttributeOptions(0L)

        fun allocate(arena: Arena): LobbyModificationRemoveAttributeOptions {
            return LobbyModificationRemoveAttributeOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1) // API version
            }
        }


    }
}
