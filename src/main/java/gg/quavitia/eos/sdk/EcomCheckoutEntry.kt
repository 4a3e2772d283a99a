/*
 * Views a 16-byte checkout entry at a native address: allocate stamps version 1 at offset 0, and
 * offerId, a raw Long, sits at 0x8, so 0x8 + 8 gives SIZE 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Represents one entry in the checkout
 */
@JvmInline
value class EcomCheckoutEntry(val address: Long) {
    var offerId: Long
        get() {
            val result = RawMemory.getLong(address + 0x8)
            
            return result
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value)
        }

    companion object {
        const val SIZE = 16L

        /**
         * Compares equal to any EcomCheckoutEntry that wraps address 0.
         */
        val NULL = EcomCheckoutEntry(0L)

        fun allocate(arena: Arena): EcomCheckoutEntry {
            val struct = EcomCheckoutEntry(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0x0, 1)
            return struct
        }
    }
}
