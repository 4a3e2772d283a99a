/*
 * Gives typed access to a 24-byte native options record: a leading int at 0, a user id at 8 and a
 * string pointer at 16. Every access goes through RawMemory at these offsets, and nothing is
 * cached in the object.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class UserInfoQueryUserInfoByDisplayNameOptions(val address: Long) {

    companion object {
        const val SIZE = 24L
        val NULL = UserInfoQueryUserInfoByDisplayNameOptions(0L)

        fun allocate(arena: Arena): UserInfoQueryUserInfoByDisplayNameOptions {
            val struct = UserInfoQueryUserInfoByDisplayNameOptions(arena.allocate(SIZE).address())
            // Only the options records write the leading int at allocation, and they write it as
            // 1. The other fields stay as the arena left them until they are set.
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

    fun getDisplayName(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 16L)
        if ((pointer != 0L)) {
            return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        return null
    }

    fun setDisplayName(arena: Arena, value: String?) {
        // A null value writes pointer 0. Otherwise the text is copied into the arena, and the
        // stored address points into that allocation.
        RawMemory.putLong(address + 16L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    override fun toString(): String {
        return "UserInfoQueryUserInfoByDisplayNameOptions(address=${address})"
    }
}
