/*
 * Reads and writes a 16-byte native callback block in place; the result code is an int at offset
 * 0, converted with EosResult.fromValue, and the long at offset 8 leaves bytes 4 to 7 unused by
 * these accessors.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsSendInviteCallbackInfo(val address: Long) {
    companion object {
        const val SIZE = 16L
        val NULL = SessionsSendInviteCallbackInfo(0L)

        fun allocate(arena: Arena): SessionsSendInviteCallbackInfo {
            val struct = SessionsSendInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

}
