/*
 * Wraps a 32-byte native record with an account-type int at offset 4 and three string pointers at
 * offsets 8, 16 and 24. Getters return null for a zero pointer and otherwise read the text at the
 * stored address. Setters copy the string into the given arena and store the copy's address, or
 * store zero for null.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class UserInfoExternalUserInfo(val address: Long) {
    fun getAccountType(): EExternalAccountType = EExternalAccountType(RawMemory.getInt(address + 4))

    fun setAccountType(value: EExternalAccountType) {
        RawMemory.putInt(address + 4, value.value)
    }

    fun getAccountId(arena: Arena): String? {
        val seg = RawMemory.getLong(address + 8)
        // The stored pointer carries no length, so the segment is reinterpreted with size
        // Long.MAX_VALUE before the string is read from its start.
        return if (seg == 0L) null else MemorySegment.ofAddress(seg).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setAccountId(arena: Arena, value: String?) {
        // The struct keeps only the address of the arena copy, so the field stays usable only as
        // long as that arena allocation does.
        RawMemory.putLong(address + 8, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDisplayName(arena: Arena): String? {
        val seg = RawMemory.getLong(address + 16)
        return if (seg == 0L) null else MemorySegment.ofAddress(seg).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setDisplayName(arena: Arena, value: String?) {
        RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    fun getDisplayNameSanitized(arena: Arena): String? {
        val seg = RawMemory.getLong(address + 24)
        return if (seg == 0L) null else MemorySegment.ofAddress(seg).reinterpret(Long.MAX_VALUE).getString(0L)
    }

    fun setDisplayNameSanitized(arena: Arena, value: String?) {
        RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
    }

    companion object {
        const val SIZE: Long = 32

        val NULL: UserInfoExternalUserInfo = UserInfoExternalUserInfo(0L)

        fun allocate(arena: Arena): UserInfoExternalUserInfo {
            val seg = arena.allocate(SIZE)
            val r = UserInfoExternalUserInfo(seg.address())
            RawMemory.putInt(r.address, 2)
            return r
        }
    }
}
