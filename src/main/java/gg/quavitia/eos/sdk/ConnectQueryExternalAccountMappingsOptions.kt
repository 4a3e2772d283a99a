/*
 * Wraps a native query-options struct laid out as a version int at 0, a user handle at 8, an
 * account-type int at 16, and an ID-array pointer with its int count at 24 and 32.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ConnectQueryExternalAccountMappingsOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }
    var accountIdType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 16))
        set(value) { RawMemory.putInt(address + 16, value.value) }
    /**
     * Holds the raw address of the ID array, not the IDs themselves. The setters never check it
     * against externalAccountIdCount, so callers must keep the two consistent.
     */
    var externalAccountIds: Long
        get() = RawMemory.getLong(address + 24)
        set(value) { RawMemory.putLong(address + 24, value) }
    var externalAccountIdCount: Int
        get() = RawMemory.getInt(address + 32)
        set(value) { RawMemory.putInt(address + 32, value) }

    companion object {
        // Allocates the struct and writes its API version into the first field.
        fun allocate(arena: Arena): ConnectQueryExternalAccountMappingsOptions = ConnectQueryExternalAccountMappingsOptions(arena.allocate(SIZE).address()).also { RawMemory.putInt(it.address + 0, 1) }
        val NULL: ConnectQueryExternalAccountMappingsOptions = ConnectQueryExternalAccountMappingsOptions(0L)
        /**
         * The count ends at byte 36, and SIZE rounds this up to 40, a multiple of 8.
         */
        const val SIZE: Long = 40L
    }
}
