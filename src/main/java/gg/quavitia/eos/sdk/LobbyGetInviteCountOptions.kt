/*
 * Typed 16-byte view of native options carrying only a local user handle at offset 8, after the
 * header int and its padding.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyGetInviteCountOptions(val address: Long) {
    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    companion object {
        const val SIZE: Long = 16
        /**
         * Wraps address 0; its accessors would touch memory near zero.
         */
        val NULL: LobbyGetInviteCountOptions = LobbyGetInviteCountOptions(0L)
        fun allocate(arena: Arena): LobbyGetInviteCountOptions {
            val s = LobbyGetInviteCountOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
