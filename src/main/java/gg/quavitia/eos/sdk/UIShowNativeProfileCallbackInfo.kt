/*
 * Views a 32-byte native callback struct that carries a result code, client data and two account
 * handles. allocate only reserves the bytes and writes no version, so a caller that builds one
 * must set every field it needs. Reads through a wrapped address go straight to that memory each
 * time.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowNativeProfileCallbackInfo(val address: Long) {
    /**
     * A read maps the int at offset 0 through EosResult.fromValue, and a write stores value.value
     * back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)
    /**
     * This is the last 8-byte slot: 24 plus 8 gives SIZE 32.
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.address)

    companion object {
        const val SIZE = 32L
        val NULL = UIShowNativeProfileCallbackInfo(0L)

        fun allocate(arena: Arena): UIShowNativeProfileCallbackInfo {
            val struct = UIShowNativeProfileCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
