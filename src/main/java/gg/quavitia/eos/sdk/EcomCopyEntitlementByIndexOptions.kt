package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the specific entitlement being requested by the index in the list of entitlements.
 */
@JvmInline
value class EcomCopyEntitlementByIndexOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() {
            val result = RawMemory.getLong(address + 0x8)
            return EpicAccountId(result)
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value.value)
        }

    /**
     * Index of the entitlement to be accessed.
     */
    var entitlementIndex: Int
        get() {
            // A 4-byte int at 0x10, and the remaining 4 bytes up to SIZE 24 are padding.
            val result = RawMemory.getInt(address + 0x10)
            
            return result
        }
        set(value) {
            RawMemory.putInt(address + 0x10, value)
        }

    companion object {
        const val SIZE = 24L

        val NULL = EcomCopyEntitlementByIndexOptions(0L)

        fun allocate(arena: Arena): EcomCopyEntitlementByIndexOptions {
            // Writes version 1, while the by-id options write 2, so each layout is tied to its own
            // version number.
            val struct = EcomCopyEntitlementByIndexOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0x0, 1)
            return struct
        }
    }
}
