/*
 * Wraps an arena-held 24-byte options struct by address; allocate writes version 1 at offset 0,
 * and the properties cover the account id at 8 and two ints packed into one 8-byte slot, the
 * result type at 16 and the index at 20. resultType goes in as its enum's raw int and reads back
 * by wrapping whatever int is stored there.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the information needed to get one entry of the last redeem results.
 */

@JvmInline
value class EcomCopyLastRedeemEntitlementsResultByIndexOptions(val address: Long) {

    companion object {
        /**
         * Version at 0, account id at 8, result type int at 16 and index int at 20 end at 24.
         */
        internal const val SIZE = 24L

        /**
         * Zero address for callers that pass no options.
         */
        val NULL = EcomCopyLastRedeemEntitlementsResultByIndexOptions(0)

        fun allocate(arena: Arena): EcomCopyLastRedeemEntitlementsResultByIndexOptions {
            val struct = EcomCopyLastRedeemEntitlementsResultByIndexOptions(arena.allocate(SIZE).address())
            // Only the version is written here. Set the fields below before the struct is used.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /** The account id of the local user whose cache is read.  */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** Whether to read the successful or the failed results.  */
    var resultType: ERedeemEntitlementsResultListType
        get() = ERedeemEntitlementsResultListType(RawMemory.getInt(address + 16))
        set(value) { RawMemory.putInt(address + 16, value.value) }

    /** The index of the result to retrieve.  */
    var index: Int
        get() = RawMemory.getInt(address + 20)
        set(value) { RawMemory.putInt(address + 20, value) }
}
