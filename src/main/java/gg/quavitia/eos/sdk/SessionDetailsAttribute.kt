/*
 * Describes one session attribute in native memory: version 1 at offset 0, the address of its
 * key/value data at 8, and an advertisement type enum at 16. Reading data wraps the stored address
 * without copying anything, so edits made through it change the record it points at.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * data holds only an address, so the SessionsAttributeData it names must stay allocated while
 * this struct is used.
 */
@JvmInline
public value class SessionDetailsAttribute(public val address: Long) {
    /**
     * Key/value pair describing the attribute.
     */
    public var data: SessionsAttributeData
        get() = SessionsAttributeData(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    /**
     * Whether this attribute is advertised to searches.
     */
    public var advertisementType: ESessionAttributeAdvertisementType
        get() = ESessionAttributeAdvertisementType(RawMemory.getInt(address + 16L))
        set(value) {
            // Only the enum's 4-byte int is written. The 4 bytes after it stay padding.
            RawMemory.putInt(address + 16L, value.value)
        }

    public companion object {
        // 8 for the version and padding, 8 for the data pointer, 4 for the enum and 4 trailing
        // padding make 24.
        public const val SIZE: Long = 24L

        public val NULL: SessionDetailsAttribute = SessionDetailsAttribute(0L)

        /**
         * Sets version 1 and leaves data and advertisementType for the caller.
         */
        public fun allocate(arena: Arena): SessionDetailsAttribute {
            val struct = SessionDetailsAttribute(arena.allocate(SIZE).address())
            // API version of the struct
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
