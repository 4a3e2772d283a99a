/*
 * Wraps a 24-byte native block that holds two 64-bit account-id handles at offsets 8 and 16,
 * accessed in place through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoCopyUserInfoOptions(val address: Long) {
    fun getLocalUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 8))

    fun setLocalUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 8, value.address)
    }

    fun getTargetUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 16))

    fun setTargetUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 16, value.address)
    }

    companion object {
        /**
         * 24 is the 4-byte leading int, 4 bytes that no accessor uses, and two 8-byte handles.
         */
        const val SIZE: Long = 24

        val NULL: UserInfoCopyUserInfoOptions = UserInfoCopyUserInfoOptions(0L)

        fun allocate(arena: Arena): UserInfoCopyUserInfoOptions {
            val seg = arena.allocate(SIZE)
            val r = UserInfoCopyUserInfoOptions(seg.address())
            // The leading int here is set to 3, not the 1 used by most of its siblings.
            RawMemory.putInt(r.address, 3)
            return r
        }
    }
}
