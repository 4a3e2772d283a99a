/*
 * Views a 24-byte native struct that holds the address of a SessionsAttributeData and an
 * advertisement type int; allocate creates one in an Arena and writes 2 to its leading int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class SessionModificationAddAttributeOptions(public val address: Long) {
    /**
     * Only the address is stored, so the setter does not copy the attribute data.
     */
    public var sessionAttribute: SessionsAttributeData
        get() = SessionsAttributeData(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    public var advertisementType: ESessionAttributeAdvertisementType
        get() = ESessionAttributeAdvertisementType(RawMemory.getInt(address + 16L))
        set(value) {
            RawMemory.putInt(address + 16L, value.value)
        }

    public companion object {
        /**
         * The int at 16 ends at byte 20, and the size pads to 24.
         */
        public const val SIZE: Long = 24L

        public val NULL: SessionModificationAddAttributeOptions = SessionModificationAddAttributeOptions(0L)

        public fun allocate(arena: Arena): SessionModificationAddAttributeOptions {
            val struct = SessionModificationAddAttributeOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 2)
            return struct
        }
    }
}
