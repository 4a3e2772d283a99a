/*
 * Views a 24-byte native struct through its address: an int at offset 0 that allocate sets to 1, a
 * long id at offset 8 and an ownership status int at offset 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomItemOwnership(val address: Long) {

    var id: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }

    /**
     * Stored as a raw int; the getter wraps it in EOwnershipStatus, and the setter writes back the
     * wrapped value.
     */
    var ownershipStatus: EOwnershipStatus
        get() = EOwnershipStatus(RawMemory.getInt(address + 16L))
        set(value) {
            RawMemory.putInt(address + 16L, value.value)
        }

    companion object {
        const val SIZE: Long = 24L
        val NULL = EcomItemOwnership(0L)

        fun allocate(arena: Arena): EcomItemOwnership {
            val struct = EcomItemOwnership(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
