/*
 * Presents a native address as the 32-byte options struct for
 * EOS_PresenceModification_SetTemplateData. It holds a version int at 0, a key string pointer at
 * 8, an 8-byte value slot at 16 and the value-type int at 24. The value slot has two views:
 * asInt32 uses its first 4 bytes, and the string-id accessors use all 8 as a pointer. allocate
 * writes version 1.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Input parameters for the [EOS_PresenceModification_SetTemplateData] function
 */
@JvmInline
value class PresenceModificationSetTemplateDataOptions(
    val address: Long,
) {
    /**
     * The template data key
     */
    fun getKey(arena: Arena): String? =
        RawMemory.getLong(address + 8).let {
            // The key pointer at 8 is separate from the value slot, so setting the value never
            // changes the key.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setKey(arena: Arena, value: String?) {
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Shares its storage at offset 16 with the string id.
     */
    var asInt32: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    /**
     * String id value, stored at the same offset as [asInt32].
     */
    fun getAsStringId(arena: Arena): String? =
        RawMemory.getLong(address + 16).let {
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    fun setAsStringId(arena: Arena, value: String?) {
        // This writes all 8 bytes at offset 16, so it replaces any int stored through asInt32.
        // With null, the whole slot becomes zero, and asInt32 then reads 0.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * The type of value being set.
     */
    var valueType: EPresenceModificationTemplateType
        get() = EPresenceModificationTemplateType(RawMemory.getInt(address + 24))
        set(value) = RawMemory.putInt(address + 24, value.value)

    override fun toString(): String =
        "PresenceModificationSetTemplateDataOptions(address=$address)"

    companion object {
        /**
         * Derived from the layout: valueType at offset 24 takes 4 bytes, reaching 28, and the size
         * is rounded up to 32.
         */
        const val SIZE: Long = 32L
        val NULL: PresenceModificationSetTemplateDataOptions = PresenceModificationSetTemplateDataOptions(0L)

        fun allocate(arena: Arena): PresenceModificationSetTemplateDataOptions {
            val struct =
                PresenceModificationSetTemplateDataOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
