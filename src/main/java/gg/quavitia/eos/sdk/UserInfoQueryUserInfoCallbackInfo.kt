/*
 * Gives typed access to a 32-byte native callback record at a raw address. It exposes the result
 * code, client data and two account ids, each read or written through RawMemory at a fixed byte
 * offset. allocate reserves the bytes and writes nothing. NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoQueryUserInfoCallbackInfo(val address: Long) {

    companion object {
        /**
         * The 32 bytes are the result int at 0 padded to 8, then three 8-byte values at 8, 16 and
         * 24.
         */
        const val SIZE = 32L
        val NULL = UserInfoQueryUserInfoCallbackInfo(0L)

        fun allocate(arena: Arena): UserInfoQueryUserInfoCallbackInfo {
            val struct = UserInfoQueryUserInfoCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) {
            RawMemory.putInt(address + 0L, value.value)
        }
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) {
            RawMemory.putLong(address + 8L, value)
        }
    var localUserId: EpicAccountId
        get() {
            return EpicAccountId(RawMemory.getLong(address + 16L))
        }
        set(value) {
            RawMemory.putLong(address + 16L, value.address)
        }
    var targetUserId: EpicAccountId
        get() {
            return EpicAccountId(RawMemory.getLong(address + 24L))
        }
        set(value) {
            RawMemory.putLong(address + 24L, value.address)
        }

    override fun toString(): String {
        return "UserInfoQueryUserInfoCallbackInfo(address=${address})"
    }
}
