/*
 * Views a 16-byte native struct whose only field after the leading int is a pointer to a key
 * string at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class SessionModificationRemoveAttributeOptions(public val address: Long) {
    /**
     * Returns null when the pointer is 0; otherwise it reads the text at that address.
     */
    public fun getKey(arena: Arena): String? =
        RawMemory.getLong(address + 8L).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setKey(arena: Arena, value: String?) {
        // A non-null key is copied into arena and its address stored, while null stores 0.
        RawMemory.putLong(address + 8L, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public companion object {
        public const val SIZE: Long = 16L

        public val NULL: SessionModificationRemoveAttributeOptions = SessionModificationRemoveAttributeOptions(0L)

        public fun allocate(arena: Arena): SessionModificationRemoveAttributeOptions {
            val struct = SessionModificationRemoveAttributeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
