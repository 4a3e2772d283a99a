/*
 * Views a 16-byte native struct at a raw address, with a ProductUserId handle stored as a 64-bit
 * address at offset 8; allocate writes 1 into the leading int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsGetInviteCountOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        val NULL: SessionsGetInviteCountOptions =
            SessionsGetInviteCountOptions(0L)
        const val SIZE: Long = 16L

        fun allocate(arena: Arena): SessionsGetInviteCountOptions {
            val result =
                SessionsGetInviteCountOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(result.address + 0, 1)
            return result
        }
    }
}
