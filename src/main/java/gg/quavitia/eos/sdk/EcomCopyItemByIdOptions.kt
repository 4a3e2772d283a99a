/*
 * Wraps the address of a 24-byte options struct in arena memory; allocate writes version 1 at
 * offset 0 and leaves the account id at 8 and the item id pointer at 16 for the caller to set
 * through RawMemory-backed properties. The item id is stored as an address, so the string it
 * points at must stay allocated while the SDK reads the struct.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a catalog item from the local cache by its id.
 */

@JvmInline
value class EcomCopyItemByIdOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8 and the item id pointer at 16 end at 24.
         */
        internal const val SIZE = 24L

        val NULL = EcomCopyItemByIdOptions(0)

        fun allocate(arena: Arena): EcomCopyItemByIdOptions {
            val struct = EcomCopyItemByIdOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** Address of the id of the item to get; only the pointer is stored.  */
    var itemId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) { RawMemory.putLong(address + 16, value) }
}
