/*
 * Views the 24-byte options record that names one entitlement: allocate stamps version 2 at offset
 * 0, the account id sits at 0x8, and entitlementId, a raw Long, sits at 0x10.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Structure containing information about the specific entitlement being requested in the output parameter.
 */
@JvmInline
value class EcomCopyEntitlementByIdOptions(val address: Long) {
    var localUserId: EpicAccountId
        get() {
            val result = RawMemory.getLong(address + 0x8)
            // The stored Long is wrapped in EpicAccountId, and the setter writes back its value
            // field.
            return EpicAccountId(result)
        }
        set(value) {
            RawMemory.putLong(address + 0x8, value.value)
        }

    var entitlementId: Long
        get() {
            val result = RawMemory.getLong(address + 0x10)
            
            return result
        }
        set(value) {
            RawMemory.putLong(address + 0x10, value)
        }

    companion object {
        /**
         * The Long at 0x10 ends at 0x10 + 8 = 0x18, which gives a SIZE of 24.
         */
        const val SIZE = 24L

        val NULL = EcomCopyEntitlementByIdOptions(0L)

        fun allocate(arena: Arena): EcomCopyEntitlementByIdOptions {
            val struct = EcomCopyEntitlementByIdOptions(arena.allocate(SIZE).address())
            // API version
            RawMemory.putInt(struct.address + 0x0, 2)
            return struct
        }
    }
}
