package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the Lobby Modification Set Bucket Id function.
 */
@JvmInline value class LobbyModificationSetBucketIdOptions(val address: Long) {

    /**
     * The new bucket id to assign to this lobby.
     */

    fun getBucketId(arena: Arena) = RawMemory.getLong(this.address + 8).let { ptr ->
        if (ptr == 0L) null else MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }

    /**
     * Stores a pointer to an arena-owned copy, valid only while the arena is open; passing null
     * stores 0.
     */
    fun setBucketId(arena: Arena, value: String?) =
        RawMemory.putLong(this.address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L)



    companion object {
        // Version int at 0, padding, bucket id pointer at 8, giving 16 bytes.
        const val SIZE = 16L
        val NULL = LobbyModificationSetBucketIdOptions(0L)

        fun allocate(arena: Arena): LobbyModificationSetBucketIdOptions {
            return LobbyModificationSetBucketIdOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1) // API version
            }
        }


    }
}
