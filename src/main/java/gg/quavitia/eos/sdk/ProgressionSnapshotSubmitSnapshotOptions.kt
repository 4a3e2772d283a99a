/*
 * Uses the same 8-byte layout as the end-snapshot options: an int at offset 0 that allocate sets,
 * and the snapshot id at offset 4. Both are accessed in native memory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotSubmitSnapshotOptions(
    val address: Long,
) {
    var snapshotId: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    companion object {
        // Two 4-byte ints give 8 bytes with no gap.
        const val SIZE = 8L

        val NULL =
            ProgressionSnapshotSubmitSnapshotOptions(0L)

        fun allocate(
            arena: Arena,
        ): ProgressionSnapshotSubmitSnapshotOptions {
            val instance =
                ProgressionSnapshotSubmitSnapshotOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
