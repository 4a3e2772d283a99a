/*
 * Views an 8-byte native struct through a raw address: allocate reserves it in an arena and writes
 * 1 to its first int, while entitlementIndex reads and writes the int at byte 4.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class EcomTransactionCopyEntitlementByIndexOptions(val address: Long) {
    var entitlementIndex: Int get() = RawMemory.getInt(address + 4); set(value) = RawMemory.putInt(address + 4, value)
    companion object {
        const val SIZE: Long = 8
        val NULL = EcomTransactionCopyEntitlementByIndexOptions(0L)
        fun allocate(arena: Arena): EcomTransactionCopyEntitlementByIndexOptions =
            EcomTransactionCopyEntitlementByIndexOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
