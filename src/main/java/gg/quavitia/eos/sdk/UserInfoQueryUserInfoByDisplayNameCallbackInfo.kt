/*
 * Gives typed access to a 40-byte native callback record at a raw address. Each property reads or
 * writes RawMemory at a fixed byte offset, so the object holds nothing but the address and every
 * read sees the current native contents. allocate reserves the block from an Arena and writes no
 * field, so the caller must set every field it needs. NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
value class UserInfoQueryUserInfoByDisplayNameCallbackInfo(val address: Long) {

    companion object {
        /**
         * The 40 bytes are a 4-byte result code at 0, padded to 8, then four 8-byte values at 8,
         * 16, 24 and 32. Any field change must keep these offsets and SIZE in step.
         */
        const val SIZE = 40L
        val NULL = UserInfoQueryUserInfoByDisplayNameCallbackInfo(0L)

        fun allocate(arena: Arena): UserInfoQueryUserInfoByDisplayNameCallbackInfo {
            val struct = UserInfoQueryUserInfoByDisplayNameCallbackInfo(arena.allocate(SIZE).address())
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

    fun getDisplayName(arena: Arena): String? {
        val pointer = RawMemory.getLong(address + 32L)
        if ((pointer != 0L)) {
            // Widening the segment to Long.MAX_VALUE lets getString scan to the terminating zero
            // byte with no length bound. A zero pointer returns null instead.
            return MemorySegment.ofAddress(pointer).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        return null
    }

    fun setDisplayName(arena: Arena, value: String?) {
        // A null value stores pointer 0. Otherwise the string is copied into memory from the given
        // arena, and the record keeps only that address.
        RawMemory.putLong(address + 32L, value?.let { arena.allocateFrom(it).address() } ?: 0L)
    }

    override fun toString(): String {
        return "UserInfoQueryUserInfoByDisplayNameCallbackInfo(address=${address})"
    }
}
