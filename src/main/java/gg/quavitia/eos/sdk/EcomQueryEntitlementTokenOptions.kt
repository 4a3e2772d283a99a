/*
 * Builds a 32-byte native options struct for an entitlement-token query. allocate writes 1 at
 * offset 0, and then the caller fills in the account id, a pointer to the names and their count.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class EcomQueryEntitlementTokenOptions(val address: Long) {

    var localUserId: gg.quavitia.eos.common.EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8L))
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    /**
     * Holds a raw address, not a Kotlin list. The caller provides memory with entitlementNameCount
     * entries, and nothing here checks that the two agree.
     */
    var entitlementNames: Long
        get() = RawMemory.getLong(address + 16L)
        set(value) {
            RawMemory.putLong(address + 16L, value)
        }

    var entitlementNameCount: Int
        get() = RawMemory.getInt(address + 24L)
        set(value) {
            RawMemory.putInt(address + 24L, value)
        }

    companion object {
        const val SIZE: Long = 32L
        val NULL = EcomQueryEntitlementTokenOptions(0L)

        fun allocate(arena: Arena): EcomQueryEntitlementTokenOptions {
            val struct = EcomQueryEntitlementTokenOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
