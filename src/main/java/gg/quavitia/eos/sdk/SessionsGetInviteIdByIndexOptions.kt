/*
 * Views a 24-byte native struct at a raw address, with a user handle at offset 8 and an int index
 * at offset 16. allocate writes 1 into the int at offset 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsGetInviteIdByIndexOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /**
     * Occupies bytes 16 to 19, and the remaining 4 bytes make up the 24-byte SIZE.
     */
    var index: Int
        get() = RawMemory.getInt(address + 16)
        set(value) = RawMemory.putInt(address + 16, value)

    companion object {
        val NULL: SessionsGetInviteIdByIndexOptions =
            SessionsGetInviteIdByIndexOptions(0L)
        // The size is 8 (leading int plus padding), then 8 for the handle and 8 for the index
        // slot.
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): SessionsGetInviteIdByIndexOptions {
            val result =
                SessionsGetInviteIdByIndexOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(result.address + 0, 1)
            return result
        }
    }
}
