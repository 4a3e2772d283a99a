package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for getting a product user ID mapping.
 * @property localUserId product user ID of the local user
 * @property accountIdType Type of account to retrieve
 * @property targetProductUserId Target product user id to resolve to an external account id
 */
@JvmInline
value class ConnectGetProductUserIdMappingOptions private constructor(val address: Long) {
    var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) = RawMemory.putLong(address + 8L, value.address)
    var accountIdType: EExternalAccountType
    get() = EExternalAccountType(RawMemory.getInt(address + 16L))
    set(value) = RawMemory.putInt(address + 16L, value.value)
    /**
     * Offset 24: accountIdType at 16 is 4 bytes padded to 8, so the struct ends at 32, which is
     * SIZE.
     */
    var targetProductUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 24L))
    set(value) = RawMemory.putLong(address + 24L, value.address)
    override fun toString(): String = "ConnectGetProductUserIdMappingOptions(address=$address)"

    companion object {
        const val SIZE: Long = 32

        /**
         * Wraps address 0; reading a field through it would dereference a low address such as 8.
         */
        val NULL = ConnectGetProductUserIdMappingOptions(address = 0L)

        fun allocate(arena: Arena): ConnectGetProductUserIdMappingOptions
        {
            val struct = ConnectGetProductUserIdMappingOptions(address = arena.allocate(SIZE).address())
            // Writes 1 to the leading int, which has no accessor; the three fields are left as
            // allocated.
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }
}
