/*
 * Views a 24-byte native struct by address: an int result code at 0, a 64-bit client data value at
 * 8, and a 64-bit lobby id value at 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class LobbySendInviteCallbackInfo(val address: Long) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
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

    override fun toString(): String {
        return "LobbySendInviteCallbackInfo(address=$address)"
    }

    companion object {
        const val SIZE = 24L
        val NULL = LobbySendInviteCallbackInfo(0L)

        fun allocate(arena: Arena): LobbySendInviteCallbackInfo {
            // Nothing is written here, because offset 0 is the result code, so it keeps whatever
            // content the arena returned.
            val struct = LobbySendInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }


    }
}
