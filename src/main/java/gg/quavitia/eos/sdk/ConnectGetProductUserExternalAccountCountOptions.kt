package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for getting the external account count of a product user.
 * @property targetUserId Product User ID of the provided user
 */
@JvmInline
value class ConnectGetProductUserExternalAccountCountOptions private constructor(val address: Long) {
    /**
     * Offset 8: the leading int at 0 is padded for alignment, so SIZE 16 is that padded int plus
     * this handle.
     */
    var targetUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) = RawMemory.putLong(address + 8L, value.address)
    override fun toString(): String = "ConnectGetProductUserExternalAccountCountOptions(address=$address)"

    companion object {
        const val SIZE: Long = 16

        val NULL = ConnectGetProductUserExternalAccountCountOptions(address = 0L)

        fun allocate(arena: Arena): ConnectGetProductUserExternalAccountCountOptions
        {
            val struct = ConnectGetProductUserExternalAccountCountOptions(address = arena.allocate(SIZE).address())
            // Only offset 0 is written; targetUserId keeps whatever the arena returned.
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }
}
