/*
 * Views a native 16-byte callback record by address, with the result code as an int at offset 0
 * and a raw client data long at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionSearchFindCallbackInfo(val address: Long) {
    companion object {
        const val SIZE: Long = 16

        fun allocate(arena: Arena): SessionSearchFindCallbackInfo {
            // Unlike the options records, allocate writes nothing here, so offset 0 keeps what the
            // arena gave it until resultCode is set.
            val struct = SessionSearchFindCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }

        val NULL: SessionSearchFindCallbackInfo = SessionSearchFindCallbackInfo(0)
    }

    var resultCode
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            // The enum's int value is stored, and reading goes back through EosResult.fromValue.
            RawMemory.putInt(address, value.value)
        }

    var clientData
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

}
