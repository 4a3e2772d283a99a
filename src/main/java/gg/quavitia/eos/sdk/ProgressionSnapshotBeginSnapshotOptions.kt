/*
 * Wraps the address of a 16-byte options block that holds one user id at offset 8. allocate
 * reserves the block in an arena and writes 1 into the leading int before callers set localUserId.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotBeginSnapshotOptions(
    val address: Long
) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)

    companion object {
        // The 8 bytes of leading int and unused space plus one 8-byte id give 16.
        const val SIZE: Long = 16L
        val NULL = ProgressionSnapshotBeginSnapshotOptions(0L)

        fun allocate(arena: Arena): ProgressionSnapshotBeginSnapshotOptions =
            ProgressionSnapshotBeginSnapshotOptions(arena.allocate(SIZE).address()).apply {
                RawMemory.putInt(address, 1)
            }
    }
}
