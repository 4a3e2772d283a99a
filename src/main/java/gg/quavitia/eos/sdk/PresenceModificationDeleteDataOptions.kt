package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Delete the presence data for the current user, based on the given records names.
 */
@JvmInline
value class PresenceModificationDeleteDataOptions(val address: Long) {
    /** The record count. */
    var recordsCount: Int
        get() = RawMemory.getInt(address + 4)
        set(value) { RawMemory.putInt(address + 4, value) }

    /** The records to delete. */
    var records: PresenceModificationDataRecordId
        get() = PresenceModificationDataRecordId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /**
     * Version int at 0, recordsCount int at 4, then the records pointer at the aligned offset 8,
     * so SIZE 16 has no padding.
     */
    companion object {
        val NULL = PresenceModificationDeleteDataOptions(0L)
        const val SIZE: Long = 16

        /** Allocates the struct and writes its API version into the first field. */
        context(arena: Arena)
        fun allocate() = PresenceModificationDeleteDataOptions(arena.allocate(SIZE).address()).also {
            // This struct's version is 1, not the 3 that PresenceInfo writes.
            RawMemory.putInt(it.address, 1)
        }
    }
}
