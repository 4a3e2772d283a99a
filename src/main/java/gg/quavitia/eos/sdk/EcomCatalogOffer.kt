/*
 * Maps a 144-byte native catalog-offer struct onto accessors that read and write fixed offsets
 * from a raw address, in the same way as EcomCatalogItem, but allocate stamps version 5 into the
 * first int. Text fields are pointers: setters copy strings into the caller's arena and store the
 * address, and getters follow it back and give null for address 0. Numeric fields mix 4-byte ints,
 * one byte and 8-byte longs, with padding between them that keeps each long 8-byte aligned. Writes
 * go straight to native memory, and nothing is buffered or validated on the Kotlin side.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class EcomCatalogOffer(public val address: Long) {
    public companion object {
        /**
         * The final field, a long at offset 136, ends at 144.
         */
        public const val SIZE: Long = 144L

        public val NULL: EcomCatalogOffer = EcomCatalogOffer(0L)

        public fun allocate(arena: Arena): EcomCatalogOffer {
            val struct = EcomCatalogOffer(arena.allocate(SIZE).address())
            // The first int of the struct holds its version.
            RawMemory.putInt(struct.address, 5)
            return struct
        }
    }

    /**
     * Fills the 4 bytes right after the version int, which the item struct leaves as padding.
     */
    public var serverIndex: Int
        get() = RawMemory.getInt(address + 4)
        set(value) {
            RawMemory.putInt(address + 4, value)
        }

    public fun getCatalogNamespace(arena: Arena): String? {
        // Offset 8 is the first 8-byte aligned slot after the version and serverIndex ints.
        val ptr = RawMemory.getLong(address + 8)

        // A zero pointer means no string; otherwise an unbounded reinterpret lets the read run to
        // the string's terminator instead of stopping at a segment size.
        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setCatalogNamespace(arena: Arena, value: String?) {
        // The stored address stays valid only while the arena given here is open; null writes
        // address 0.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    // Catalog offer ID
    public var id: Long
        get() = RawMemory.getLong(address + 16)
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    public fun getTitleText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 24)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setTitleText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getDescriptionText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 32)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setDescriptionText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getLongDescriptionText(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 40)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setLongDescriptionText(arena: Arena, value: String?) {
        RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getTechnicalDetailsText_DEPRECATED(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 48)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setTechnicalDetailsText_DEPRECATED(arena: Arena, value: String?) {
        RawMemory.putLong(address + 48, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    public fun getCurrencyCode(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 56)

        return if (ptr == 0L) {
            null
        } else {val seg = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE)
            seg.getString(0L)}
    }

    public fun setCurrencyCode(arena: Arena, value: String?) {
        RawMemory.putLong(address + 56, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    /**
     * Kept as the raw int code and turned into an EosResult on every read; the setter writes the
     * code back.
     */
    public var priceResult: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 64))
        set(value) {
            RawMemory.putInt(address + 64, value.value)
        }

    /**
     * This 4-byte price sits apart from the 8-byte price at offset 104; each accessor touches only
     * its own slot, so the two are not kept in step.
     */
    public var originalPrice_DEPRECATED: Int
        get() = RawMemory.getInt(address + 68)
        set(value) {
            RawMemory.putInt(address + 68, value)
        }

    public var currentPrice_DEPRECATED: Int
        get() = RawMemory.getInt(address + 72)
        set(value) {
            RawMemory.putInt(address + 72, value)
        }

    /**
     * Kotlin's Byte is signed, so a stored value above 127 reads back negative, for example 200 as
     * -56.
     */
    public var discountPercentage: Byte
        get() = RawMemory.getByte(address + 76)
        set(value) {
            RawMemory.putByte(address + 76, value)
        }

    /**
     * Offset 80, not 77: three padding bytes after the discount byte align this long.
     */
    public var expirationTimestamp: Long
        get() = RawMemory.getLong(address + 80)
        set(value) {
            RawMemory.putLong(address + 80, value)
        }

    public var purchasedCount_DEPRECATED: Int
        get() = RawMemory.getInt(address + 88)
        set(value) {
            RawMemory.putInt(address + 88, value)
        }

    public var purchaseLimit: Int
        get() = RawMemory.getInt(address + 92)
        set(value) {
            RawMemory.putInt(address + 92, value)
        }

    // Flag indicating if this offer is available to be purchased or not
    public var availableForPurchase: Boolean
        get() = RawMemory.getInt(address + 96) != 0
        set(value) {
            // Writes exactly 1 or 0; the getter counts any nonzero int as true.
            RawMemory.putInt(address + 96, if (value) 1 else 0)
        }

    /**
     * Offset 104 skips 4 padding bytes after the boolean int at 96 so this long is aligned.
     */
    public var originalPrice64: Long
        get() = RawMemory.getLong(address + 104)
        set(value) {
            RawMemory.putLong(address + 104, value)
        }

    public var currentPrice64: Long
        get() = RawMemory.getLong(address + 112)
        set(value) {
            RawMemory.putLong(address + 112, value)
        }

    public var decimalPoint: Int
        get() = RawMemory.getInt(address + 120)
        set(value) {
            RawMemory.putInt(address + 120, value)
        }

    /**
     * Offset 128 follows 4 padding bytes after decimalPoint at 120.
     */
    public var releaseDateTimestamp: Long
        get() = RawMemory.getLong(address + 128)
        set(value) {
            RawMemory.putLong(address + 128, value)
        }

    public var effectiveDateTimestamp: Long
        get() = RawMemory.getLong(address + 136)
        set(value) {
            RawMemory.putLong(address + 136, value)
        }
}
