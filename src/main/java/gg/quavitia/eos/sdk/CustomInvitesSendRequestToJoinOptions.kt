/*
 * Views a 24-byte native struct with two ProductUserId fields at offsets 8 and 16. Each id is
 * stored as its raw address value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesSendRequestToJoinOptions(val address: Long) {
    var localUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 8L))
        inline set(value) = RawMemory.putLong(address + 8L, value.address)

    var targetUserId: ProductUserId
        inline get() = ProductUserId(RawMemory.getLong(address + 16L))
        inline set(value) = RawMemory.putLong(address + 16L, value.address)

    companion object {
        val NULL = CustomInvitesSendRequestToJoinOptions(0L)

        const val SIZE: Long = 24L

        inline fun allocate(arena: Arena): CustomInvitesSendRequestToJoinOptions {
            val struct = CustomInvitesSendRequestToJoinOptions(arena.allocate(SIZE).address())
            // allocate writes 1 into the int at offset 0 before returning, and no property covers
            // bytes 0 to 7.
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
