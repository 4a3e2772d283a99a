/*
 * Maps a 24-byte native struct by fixed offsets: an int at 0, the target user's address as a long
 * at 8, and queryId at 16. allocate writes the int 2 at offset 0, as the index-based variant does.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Typed view over a native struct located at [address]. */
@JvmInline
value class RTCAdminCopyUserTokenByUserIdOptions(val address: Long) {
    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8L))
        set(value) = RawMemory.putLong(address + 8L, value.address)
    var queryId: Int
        get() = RawMemory.getInt(address + 16L)
        set(value) = RawMemory.putInt(address + 16L, value)

    companion object {
        val NULL = RTCAdminCopyUserTokenByUserIdOptions(0L)
        // The fields use 20 bytes, since bytes 4 to 7 sit unused before the long at 8, and SIZE
        // rounds the total up to 24, a multiple of 8.
        const val SIZE: Long = 24L

        fun allocate(arena: Arena): RTCAdminCopyUserTokenByUserIdOptions {
            val s = RTCAdminCopyUserTokenByUserIdOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 2)
            return s
        }
    }
}
