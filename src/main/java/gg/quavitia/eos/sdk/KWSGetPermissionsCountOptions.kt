/*
 * Gives typed access to a 16-byte native struct at a raw address through RawMemory. Its one named
 * field is a product user id handle, kept as a 64-bit value at byte 8. Build instances with
 * allocate, which stamps the first int before localUserId is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class KWSGetPermissionsCountOptions(val address: Long) {
    public var localUserId: ProductUserId
        get() = ProductUserId((address + 8L).let(RawMemory::getLong))
        set(value) = (address + 8L).let { RawMemory.putLong(it, value.address) }


    public companion object {
        public const val SIZE: Long = 16

        public val NULL: KWSGetPermissionsCountOptions = KWSGetPermissionsCountOptions(0L)

        public fun allocate(arena: Arena): KWSGetPermissionsCountOptions {
            val struct = KWSGetPermissionsCountOptions(arena.allocate(SIZE).address())
            // Writes the int 1 into bytes 0-3. The caller still has to assign localUserId
            // afterwards.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
