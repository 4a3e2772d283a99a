/*
 * Typed 24-byte view of one lobby member's native record: a user handle at offset 8, then a
 * platform int and a crossplay flag stored as an int.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyDetailsMemberInfo(val address: Long) {
    /**
     * Stores only the handle's raw address; reading wraps whatever long is there, including 0.
     */
    var userId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }
    var platform: Int
        get() = RawMemory.getInt(address + 16)
        set(value) { RawMemory.putInt(address + 16, value) }
    /**
     * Nonzero reads as true.
     */
    var allowsCrossplay: Boolean
        get() = RawMemory.getInt(address + 20) != 0
        set(value) { RawMemory.putInt(address + 20, if (value) 1 else 0) }

    companion object {
        const val SIZE: Long = 24
        val NULL: LobbyDetailsMemberInfo = LobbyDetailsMemberInfo(0L)
        fun allocate(arena: Arena): LobbyDetailsMemberInfo {
            val s = LobbyDetailsMemberInfo(arena.allocate(SIZE).address())
            RawMemory.putInt(s.address, 1)
            return s
        }
    }
}
