package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Contains the information needed to get a specific [EcomTransaction] from the local cache by its identifier.
 */

@JvmInline
value class EcomCopyTransactionByIdOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8 and the string pointer at 16 end at 24.
         */
        internal const val SIZE = 24L

        val NULL = EcomCopyTransactionByIdOptions(0)

        fun allocate(arena: Arena): EcomCopyTransactionByIdOptions {
            val struct = EcomCopyTransactionByIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1 /* EOS_ECOM_COPYTRANSACTIONBYID_API_LATEST */)
            return struct
        }
    }

    /** The Epic Account ID of the user who made the purchase.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The transaction identifier of the transaction to get.  */
    fun getTransactionId(arena: Arena): String? =
        RawMemory.getLong(address + 16).let {
            // The stored pointer has no known size, so it is widened to Long.MAX_VALUE to let
            // getString read up to the terminator. A zero pointer reads back as null.
            if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0L)
        }

    /** Sets the transaction identifier, copying the string into [arena].  */
    fun setTransactionId(arena: Arena, value: String?) {
        // The copied string lives only as long as arena, so the arena must outlive every use of
        // this struct. A null value stores a zero pointer.
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }
}
