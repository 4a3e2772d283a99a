/*
 * Presents a native address as the 16-byte options struct for
 * EOS_PresenceModification_SetRawRichText, with an int version at offset 0 and a string pointer at
 * offset 8. allocate reserves the struct in an arena and writes version 1. setRichText then fills
 * the pointer slot, and getRichText reads it back.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the [EOS_PresenceModification_SetRawRichText] function.
 */
@JvmInline
value class PresenceModificationSetRawRichTextOptions(
    val address: Long,
) {
    /**
     * Rich text displayed for this presence data.
     */
    fun getRichText(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            // Zero maps to null, so a struct whose text was set to null reads back as null rather
            // than as an empty string.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setRichText(arena: Arena, value: String?) {
        // The pointer written here refers to memory allocated from the given arena.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String =
        "PresenceModificationSetRawRichTextOptions(address=$address)"

    companion object {
        const val SIZE: Long = 16L
        val NULL: PresenceModificationSetRawRichTextOptions = PresenceModificationSetRawRichTextOptions(0L)

        fun allocate(arena: Arena): PresenceModificationSetRawRichTextOptions {
            val struct =
                PresenceModificationSetRawRichTextOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
