/*
 * Uses the same scheme as the other copy-by-index options: a Long address into arena memory, SIZE
 * bytes reserved and version 1 written at offset 0 by allocate, then account id, item id address
 * and release index set through RawMemory at 8, 16 and 24.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get one release of a catalog item from the local cache.
 */

@JvmInline
value class EcomCopyItemReleaseByIndexOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8, item id at 16 and release index int at 24. That gives 24 + 4 = 28 bytes, which rounds up to 32.
         */
        internal const val SIZE = 32L

        val NULL = EcomCopyItemReleaseByIndexOptions(0)

        /**
         * Returns a struct whose fields beyond the version are unset; the item id address must be
         * written before the SDK reads it, and its string must outlive that read.
         */
        fun allocate(arena: Arena): EcomCopyItemReleaseByIndexOptions {
            val struct = EcomCopyItemReleaseByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The ID of the item to get the release for.  */
    var itemId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }

    /** The index of the release to retrieve.  */
    var releaseIndex: Int
        get() = RawMemory.getInt(address + 24)
        set(value) { RawMemory.putInt(address + 24, value) }
}
