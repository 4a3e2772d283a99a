/*
 * Wraps a 16-byte native struct by its raw address, reading and writing fields at fixed byte
 * offsets through RawMemory. allocate reserves the block in an arena and writes 1 into its first
 * int before the caller sets localUserId, which sits at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomGetTransactionCountOptions(val address: Long) {

    var localUserId: gg.quavitia.eos.common.EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    companion object {
        const val SIZE: Long = 16L
        val NULL = EcomGetTransactionCountOptions(0L)

        fun allocate(arena: Arena): EcomGetTransactionCountOptions {
            val struct = EcomGetTransactionCountOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
