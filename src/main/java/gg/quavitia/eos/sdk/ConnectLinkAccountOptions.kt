/*
 * Wraps a native 24-byte link-account options struct by its raw address. Each property reads or
 * writes its field directly at a fixed offset through RawMemory, so no copy of the data is kept.
 * allocate reserves the block in the given arena and stamps the header before callers set fields.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for linking an account.
 * @property localUserId Product User ID of the local user
 * @property continuanceToken The continuance token to link with
 */
@JvmInline
value class ConnectLinkAccountOptions private constructor(val address: Long) {
    var localUserId: ProductUserId
    get() = ProductUserId(RawMemory.getLong(address + 8L))
    set(value) = RawMemory.putLong(address + 8L, value.address)
    /**
     * Stores only the token's address at offset 16; the getter wraps whatever pointer is there.
     */
    var continuanceToken: ContinuanceToken
    get() = ContinuanceToken(address = RawMemory.getLong(address + 16L))
    set(value) = RawMemory.putLong(address + 16L, value.address)
    override fun toString(): String = "ConnectLinkAccountOptions(address=$address)"

    companion object {
        /**
         * 24 bytes: the int header at offset 0, then two 8-byte pointers at offsets 8 and 16.
         */
        const val SIZE: Long = 24

        val NULL = ConnectLinkAccountOptions(address = 0L)

        fun allocate(arena: Arena): ConnectLinkAccountOptions
        {
            val struct = ConnectLinkAccountOptions(address = arena.allocate(SIZE).address())
            // Writes 1 into the header int at offset 0.
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }
}
