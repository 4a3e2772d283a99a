/*
 * Reads and writes a 16-byte native callback-info struct at a raw address: the result code int at
 * offset 0, converted through EosResult.fromValue, then padding, then the 8-byte ClientData
 * pointer at offset 8. allocate reserves SIZE bytes in an arena without setting any field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthVerifyUserAuthCallbackInfo(val address: Long) {
    // EOS_EResult ResultCode
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)
    // void* ClientData
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    companion object {
        const val SIZE: Long = 16L
        val NULL: AuthVerifyUserAuthCallbackInfo = AuthVerifyUserAuthCallbackInfo(0L)
        fun allocate(arena: Arena): AuthVerifyUserAuthCallbackInfo = AuthVerifyUserAuthCallbackInfo(arena.allocate(SIZE).address())
    }
}
