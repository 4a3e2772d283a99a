/*
 * Gives typed access to a 48-byte native callback record keyed by an external account. Each
 * property reads or writes RawMemory at a fixed byte offset from the wrapped address. allocate
 * writes no field. The external account id is held as a pointer to a zero-terminated string, so
 * getExternalAccountId returns null when that pointer is 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class UserInfoQueryUserInfoByExternalAccountCallbackInfo(val address: Long) {

    companion object {
        /**
         * The 48 bytes are a result int at 0, padded to 8, then client data at 8, the local user
         * at 16, the string pointer at 24, the account type int at 32 padded to 8, and the target
         * user at 40.
         */
        const val SIZE = 48L
        val NULL = UserInfoQueryUserInfoByExternalAccountCallbackInfo(0L)

        fun allocate(arena: Arena): UserInfoQueryUserInfoByExternalAccountCallbackInfo {
            val struct = UserInfoQueryUserInfoByExternalAccountCallbackInfo(arena.allocate(SIZE).address())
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

    fun getExternalAccountId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 24L)
        if ((pointer != 0L)) {
            // The segment is widened without limit so getString reads up to the first zero byte.
            return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        return null
    }

    fun setExternalAccountId(arena: Arena, value: String?) {
        // Null stores 0. A non-null string is copied into arena memory, and its address is written
        // at 24.
        RawMemory.putLong(address + 24L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
    var accountType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 32L))
        set(value) {
            // The int sits at 32. Its padding up to 40 is why targetUserId follows at 40 and not
            // 36.
            RawMemory.putInt(address + 32L, value.value)
        }
    var targetUserId: EpicAccountId
        get() {
            return EpicAccountId(RawMemory.getLong(address + 40L))
        }
        set(value) {
            RawMemory.putLong(address + 40L, value.address)
        }

    override fun toString(): String {
        return "UserInfoQueryUserInfoByExternalAccountCallbackInfo(address=${address})"
    }
}
