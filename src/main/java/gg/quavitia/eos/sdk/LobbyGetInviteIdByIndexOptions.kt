package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Mirrors EOS_Lobby_GetInviteIdByIndexOptions:
 * ```c
 * typedef struct {
 *   int32_t ApiVersion;
 *   EOS_ProductUserId LocalUserId;
 *   uint32_t Index;
 * } EOS_Lobby_GetInviteIdByIndexOptions;
 * ```
 *
 * The ApiVersion field has no property here; allocate always sets it to 1.
 */
@JvmInline
value class LobbyGetInviteIdByIndexOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8)) // after the 4-byte apiVersion + 4-byte padding
        set(value) {
            RawMemory.putLong(address + 8, value.address)
        }

    /**
     * The C field is uint32_t, so indices above Int.MAX_VALUE read back negative here.
     */
    var index: Int
        get() = RawMemory.getInt(address + 16)
        set(value) {
            RawMemory.putInt(address + 16, value)
        }

    companion object {
        /**
         * 24 bytes: apiVersion at 0–3, padding at 4–7, localUserId at 8–15 and index at 16–19.
         * Four tail bytes keep the size a multiple of 8.
         */
        const val SIZE = 24L
        val NULL = LobbyGetInviteIdByIndexOptions(0L)

        fun allocate(arena: Arena): LobbyGetInviteIdByIndexOptions {
            val seg = arena.allocate(SIZE)
            // Store version=1 in first 4 bytes
            val o = LobbyGetInviteIdByIndexOptions(seg.address())
            RawMemory.putInt(o.address, 1)
            return o
        }
    }
}
