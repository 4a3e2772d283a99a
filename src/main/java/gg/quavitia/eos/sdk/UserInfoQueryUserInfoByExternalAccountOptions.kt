/*
 * Gives typed access to the options record for a lookup by external account. Fields are read and
 * written through RawMemory at fixed offsets from the wrapped address, and no copy is kept on the
 * JVM side. allocate sets the leading int to 1 before returning, so a struct from allocate already
 * carries that value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * 32 bytes: int at 0, two 8-byte fields at 8 and 16, and the int at 24 padded to 8.
 */
@JvmInline
value class UserInfoQueryUserInfoByExternalAccountOptions(val address: Long) {

    companion object {
        const val SIZE = 32L
        val NULL = UserInfoQueryUserInfoByExternalAccountOptions(0L)

        fun allocate(arena: Arena): UserInfoQueryUserInfoByExternalAccountOptions {
            val struct = UserInfoQueryUserInfoByExternalAccountOptions(arena.allocate(SIZE).address())
            // The leading int is the only field set here. The user id, the string pointer and the
            // account type stay as the arena left them until assigned.
            RawMemory.putInt(struct.address + 0L, 1)
            return struct
        }
    }

    var localUserId: EpicAccountId
        get() {
            return EpicAccountId(RawMemory.getLong(address + 8L))
        }
        set(value) {
            RawMemory.putLong(address + 8L, value.address)
        }

    fun getExternalAccountId(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 16L)
        if ((pointer != 0L)) {
            // The pointer at 16 is read as a zero-terminated string of unbounded length. Pointer 0
            // yields null.
            return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        return null
    }

    fun setExternalAccountId(arena: Arena, value: String?) {
        // Null writes pointer 0. Otherwise the string's copy is allocated in the given arena, and
        // only its address is stored in the record.
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }
    var accountType: EExternalAccountType
        get() = EExternalAccountType(RawMemory.getInt(address + 24L))
        set(value) {
            RawMemory.putInt(address + 24L, value.value)
        }

    override fun toString(): String {
        return "UserInfoQueryUserInfoByExternalAccountOptions(address=${address})"
    }
}
