package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get a specific [EcomTransaction] from the local cache.
 *
 * Use [EcomInterface.getTransactionCount] to know the number of transactions which can be retrieved.
 */

@JvmInline
value class EcomCopyTransactionByIndexOptions(val address: Long) {

    companion object {
        /**
         * The index int at 16 takes four bytes, so 20 rounds up to 24.
         */
        internal const val SIZE = 24L

        val NULL = EcomCopyTransactionByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyTransactionByIndexOptions {
            val struct = EcomCopyTransactionByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set localUserId and transactionIndex before the
            // struct is used.
            RawMemory.putInt(struct.address, 1 /* EOS_ECOM_COPYTRANSACTIONBYINDEX_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who made the purchase.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The index of the transaction to get.  */
    var transactionIndex: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }
}
