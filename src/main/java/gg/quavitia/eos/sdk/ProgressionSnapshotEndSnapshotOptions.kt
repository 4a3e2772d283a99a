/*
 * Views 8 bytes of native memory as a struct without holding a copy in Kotlin. Every property
 * access reads or writes the address directly, and allocate reserves the bytes from an arena.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ProgressionSnapshotEndSnapshotOptions(
    val address: Long,
) {
    /**
     * Occupies bytes 4 to 7, so the SIZE of 8 covers both this int and the one at offset 0.
     */
    var snapshotId: Int
        get() = RawMemory.getInt(address + 4)
        set(value) = RawMemory.putInt(address + 4, value)

    companion object {
        const val SIZE = 8L

        val NULL =
            ProgressionSnapshotEndSnapshotOptions(0L)

        fun allocate(
            arena: Arena,
        ): ProgressionSnapshotEndSnapshotOptions {
            val instance =
                ProgressionSnapshotEndSnapshotOptions(arena.allocate(SIZE).address())
            // The field at offset 0 starts out as 1
            RawMemory.putInt(instance.address, 1)
            return instance
        }
    }
}
