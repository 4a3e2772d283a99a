/*
 * Views a 16-byte callback result record: the result code as an int at offset 0 and client data at
 * offset 8, after 4 padding bytes. Unlike the options records, allocate writes no version, since
 * offset 0 holds the result code.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class SessionsDestroySessionCallbackInfo(
    val address: Long,
) {
    inline var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    inline var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L

        fun allocate(arena: Arena): SessionsDestroySessionCallbackInfo {
            val struct = SessionsDestroySessionCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }

        val NULL = SessionsDestroySessionCallbackInfo(0L)
    }
}
