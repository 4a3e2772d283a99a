/*
 * Maps an 88-byte native catalog-item struct onto getters and setters that read and write fixed
 * offsets from a raw address, without copying the struct into Kotlin objects. Structs from
 * allocate get their memory from an Arena and carry version 1 in their first int; one wrapped from
 * an outside address keeps whatever is already there. Text fields hold pointers: setters copy the
 * string into the given arena and store its address, and getters follow the pointer back, giving
 * null for address 0. Every access goes straight to native memory, so any other holder of the same
 * address sees the changes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class EcomCatalogItem(public val address: Long) {
    public companion object {
        /**
         * Matches the layout: the last field, an 8-byte timestamp at offset 80, ends at 88.
         */
        public const val SIZE: Long = 88L

        /**
         * Wraps address 0 as a placeholder for no struct.
         */
        public val NULL: EcomCatalogItem = EcomCatalogItem(0L)

        public fun allocate(arena: Arena): EcomCatalogItem {
            val struct = EcomCatalogItem(arena.allocate(SIZE).address())
            // The first int of the struct holds its version.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    public fun getCatalogNamespace(arena: Arena): String? {
        // Offset 8 follows the 4-byte version and 4 bytes of padding that keep this pointer 8-byte
        // aligned.
        val ptr = RawMemory.getLong(address + 8)

        // A zero pointer means no string; otherwise the segment is reinterpreted to
        // Long.MAX_VALUE, so the read is ended by the string's own terminator rather than a known
        // size.
        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setCatalogNamespace(arena: Arena, value: String?) {
        // The copy lives in the arena passed here, so this field points at freed memory once that
        // arena is closed; null stores address 0.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    // Catalog item ID
    public var id: Long
        get() = RawMemory.getLong(address + 16)
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    public var entitlementName: Long
        get() = RawMemory.getLong(address + 24)
        set(value) {
            RawMemory.putLong(address + 24, value)
        }

    public fun getTitleText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setTitleText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getDescriptionText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setDescriptionText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getLongDescriptionText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setLongDescriptionText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 48, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getTechnicalDetailsText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 56)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setTechnicalDetailsText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 56, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getDeveloperText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 64)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setDeveloperText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 64, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Stored as a 4-byte int; the next 4 bytes are padding so the timestamp at offset 80 stays
     * 8-byte aligned.
     */
    public var itemType: EEcomItemType
        get() = EEcomItemType(RawMemory.getInt(address + 72))
        set(value) {
            RawMemory.putInt(address + 72, value.value)
        }

    public var entitlementEndTimestamp: Long
        get() = RawMemory.getLong(address + 80)
        set(value) {
            RawMemory.putLong(address + 80, value)
        }
}
