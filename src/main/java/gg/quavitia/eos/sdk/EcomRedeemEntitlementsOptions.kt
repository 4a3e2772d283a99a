/*
 * Gives typed access to a 32-byte native options struct at a raw address; allocate stamps API
 * version 2 at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomRedeemEntitlementsOptions(val address: Long) {

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Here the count comes before the id address: the int at 16 is followed by 4 padding bytes so
     * the 8-byte field starts at 24.
     */
    var entitlementIdCount: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    var entitlementIds: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)

    companion object {
        const val SIZE = 32L

        val NULL = EcomRedeemEntitlementsOptions(0L)

        fun allocate(arena: Arena): EcomRedeemEntitlementsOptions {
            val struct = EcomRedeemEntitlementsOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0, 2)
            return struct
        }
    }
}
