package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Set the records for the current user's presence.
 */
@JvmInline
value class PresenceModificationSetDataOptions(val address: Long) {
    /** The record count. */
    var recordsCount: Int
        get() = RawMemory.getInt(address + 4)
        set(value) { RawMemory.putInt(address + 4, value) }

    /** The records to set. */
    var records: PresenceDataRecord
        get() = PresenceDataRecord(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /**
     * Same layout as the delete options: version at 0, count at 4 and records pointer at 8, 16
     * bytes in all.
     */
    companion object {
        val NULL = PresenceModificationSetDataOptions(0L)
        const val SIZE: Long = 16

        /** Allocates the struct and writes its API version into the first field. */
        context(arena: Arena)
        fun allocate() = PresenceModificationSetDataOptions(arena.allocate(SIZE).address()).also {
            // Version 1 goes in the first int, and count and records are left for the caller.
            RawMemory.putInt(it.address, 1)
        }
    }
}
