/*
 * Reads and writes a 40-byte native callback struct at a raw address via RawMemory at fixed
 * offsets: result code at 0, client data at 8, account id at 16, then three int counts. allocate
 * only reserves the bytes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomRedeemEntitlementsCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    /**
     * The three counts sit back to back at 24, 28 and 32, four bytes each, with no padding between
     * them.
     */
    var redeemedEntitlementIdsCount: Int
        get() = RawMemory.getInt(address + 24)
        set(value) = RawMemory.putInt(address + 24, value)

    var previouslyRedeemedEntitlementIdsCount: Int
        get() = RawMemory.getInt(address + 28)
        set(value) = RawMemory.putInt(address + 28, value)

    var invalidEntitlementIdsCount: Int
        get() = RawMemory.getInt(address + 32)
        set(value) = RawMemory.putInt(address + 32, value)

    companion object {
        // The last count ends at 36; 40 rounds that up to a multiple of 8.
        const val SIZE = 40L

        val NULL = EcomRedeemEntitlementsCallbackInfo(0L)

        fun allocate(arena: Arena): EcomRedeemEntitlementsCallbackInfo {
            val struct = EcomRedeemEntitlementsCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
