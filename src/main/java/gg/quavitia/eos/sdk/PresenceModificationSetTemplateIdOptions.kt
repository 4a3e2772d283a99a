/*
 * Presents a native address as the 16-byte options struct for
 * EOS_PresenceModification_SetTemplateId, with an int version at offset 0 and a string pointer at
 * offset 8. allocate reserves the struct in an arena and writes version 1. setTemplateId then
 * fills the pointer slot, and getTemplateId reads it back.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the [EOS_PresenceModification_SetTemplateId] function.
 */
@JvmInline
value class PresenceModificationSetTemplateIdOptions(
    val address: Long,
) {
    /**
     * Status identifier
     */
    fun getTemplateId(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            // A zero pointer reads as null; any other value is read as a string starting at that
            // address.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setTemplateId(arena: Arena, value: String?) {
        // Null stores a zero pointer; otherwise the slot holds the address of memory the arena
        // allocated from the string.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    override fun toString(): String =
        "PresenceModificationSetTemplateIdOptions(address=$address)"

    companion object {
        const val SIZE: Long = 16L
        val NULL: PresenceModificationSetTemplateIdOptions = PresenceModificationSetTemplateIdOptions(0L)

        fun allocate(arena: Arena): PresenceModificationSetTemplateIdOptions {
            val struct =
                PresenceModificationSetTemplateIdOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
