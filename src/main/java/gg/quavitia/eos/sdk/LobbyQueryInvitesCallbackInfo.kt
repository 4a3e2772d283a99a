/*
 * Exposes a 24-byte native callback struct: a result code int at offset 0, client data at offset
 * 8, and the local user's id address at offset 16. Reads turn the int into EosResult and the
 * address into a ProductUserId. Writes store the raw value and the address.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbyQueryInvitesCallbackInfo(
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
    var localUserId: ProductUserId
        get() = RawMemory.getLong(address + 16).let { ProductUserId(it) }
        set(value) {
            RawMemory.putLong(address + 16, value.address)
        }

    companion object {
        const val SIZE = 24L
        val NULL: LobbyQueryInvitesCallbackInfo = LobbyQueryInvitesCallbackInfo(0L)

        /**
         * No leading int is written here, unlike the options structs, because offset 0 is the
         * result code itself and writing to it would set resultCode.
         */
        fun allocate(arena: Arena): LobbyQueryInvitesCallbackInfo {
            val struct = LobbyQueryInvitesCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
