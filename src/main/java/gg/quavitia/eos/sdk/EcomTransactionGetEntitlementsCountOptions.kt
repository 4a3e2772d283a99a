/*
 * Gives a typed handle over a 4-byte native struct that has no accessors; allocate reserves it
 * from the arena and stores 1 as its only int field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class EcomTransactionGetEntitlementsCountOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4
        val NULL = EcomTransactionGetEntitlementsCountOptions(0L)
        fun allocate(arena: Arena): EcomTransactionGetEntitlementsCountOptions =
            EcomTransactionGetEntitlementsCountOptions(arena.allocate(SIZE).address()).also { 
                it.address.let { a -> RawMemory.putInt(a, 1) } 
            }
    }
}
