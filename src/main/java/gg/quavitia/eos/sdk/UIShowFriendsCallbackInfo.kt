/*
 * Views a 24-byte native callback struct with a result code, client data and a local account
 * handle at fixed offsets. Unlike the options structs, allocate writes nothing into the new bytes,
 * so each field holds whatever the arena supplied until it is set.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import kotlin.jvm.JvmInline

@JvmInline
value class UIShowFriendsCallbackInfo(val address: Long) {
    /**
     * A read maps the raw int at offset 0 through EosResult.fromValue, and a write stores
     * value.value back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0))
        set(value) = RawMemory.putInt(address + 0, value.value)
    /**
     * Stored as a raw 64-bit value at offset 8; bytes 4 to 7 after the result code are not
     * touched.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        const val SIZE = 24L
        val NULL = UIShowFriendsCallbackInfo(0L)

        fun allocate(arena: Arena): UIShowFriendsCallbackInfo {
            val struct = UIShowFriendsCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
