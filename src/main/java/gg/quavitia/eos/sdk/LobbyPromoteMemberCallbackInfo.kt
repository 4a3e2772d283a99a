/*
 * Gives field access to a 24-byte native callback result: the result code as an int at offset 0,
 * then two 8-byte slots for client data and the lobby id. The result code is converted to
 * EosResult on read and back to its raw value on write.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyPromoteMemberCallbackInfo(
    val address: Long,
) {
    var resultCode: EosResult
        get() = RawMemory.getInt(address).let { EosResult.fromValue(it) }
        set(value) {
            RawMemory.putInt(address, value.value)
        }
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }
    var lobbyId: Long
        get() = RawMemory.getLong(address + 16)
        set(value) {
            RawMemory.putLong(address + 16, value)
        }

    companion object {
        const val SIZE = 24L
        val NULL: LobbyPromoteMemberCallbackInfo = LobbyPromoteMemberCallbackInfo(0L)

        /**
         * Unlike the options structs in this package, nothing is written after allocation, so each
         * field holds whatever the allocation left there until it is set.
         */
        fun allocate(arena: Arena): LobbyPromoteMemberCallbackInfo {
            val struct = LobbyPromoteMemberCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
