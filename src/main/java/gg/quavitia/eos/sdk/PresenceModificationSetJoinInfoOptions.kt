/*
 * Presents a native address as the 16-byte options struct for
 * EOS_PresenceModification_SetJoinInfo, with an int version at offset 0 and a string pointer at
 * offset 8. allocate reserves the struct in an arena and writes version 1. setJoinInfo then fills
 * the pointer slot, and getJoinInfo reads it back.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the [EOS_PresenceModification_SetJoinInfo] function.
 */
@JvmInline
value class PresenceModificationSetJoinInfoOptions(
    val address: Long,
) {
    /**
     * Join info string, or null when no string is set.
     */
    fun getJoinInfo(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            // A zero pointer reads as null, matching what setJoinInfo stores for null; any other
            // value is read as a string starting at that address.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setJoinInfo(arena: Arena, value: String?) {
        // The slot holds the address of memory that the given arena allocated from the string.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String =
        "PresenceModificationSetJoinInfoOptions(address=$address)"

    companion object {
        const val SIZE: Long = 16L
        val NULL: PresenceModificationSetJoinInfoOptions = PresenceModificationSetJoinInfoOptions(0L)

        fun allocate(arena: Arena): PresenceModificationSetJoinInfoOptions {
            val struct = PresenceModificationSetJoinInfoOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
