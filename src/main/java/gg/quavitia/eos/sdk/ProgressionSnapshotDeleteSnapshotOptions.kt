/*
 * Uses the same layout as the begin-snapshot options: a 16-byte block whose only field is a user
 * id at offset 8, read and written as a raw long.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotDeleteSnapshotOptions(
    val address: Long
) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    companion object {
        const val SIZE: Long = 16L
        val NULL = ProgressionSnapshotDeleteSnapshotOptions(0L)

        // Writes 1 into the first int after reserving SIZE bytes, as the other options allocators
        // do.
        fun allocate(arena: Arena): ProgressionSnapshotDeleteSnapshotOptions =
            ProgressionSnapshotDeleteSnapshotOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1)
            }
    }
}
