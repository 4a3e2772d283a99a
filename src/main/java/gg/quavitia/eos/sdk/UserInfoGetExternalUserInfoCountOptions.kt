/*
 * Wraps a 24-byte native block of two 64-bit account-id handles at offsets 8 and 16, read and
 * written in place through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoGetExternalUserInfoCountOptions(val address: Long) {
    /**
     * Getters wrap the stored long in an EpicAccountId without any check, so a zero field comes
     * back as a handle holding 0.
     */
    fun getLocalUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 8))

    fun setLocalUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 8, value.address)
    }

    fun getTargetUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 16))

    fun setTargetUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 16, value.address)
    }

    companion object {
        const val SIZE: Long = 24

        val NULL: UserInfoGetExternalUserInfoCountOptions = UserInfoGetExternalUserInfoCountOptions(0L)

        fun allocate(arena: Arena): UserInfoGetExternalUserInfoCountOptions {
            val seg = arena.allocate(SIZE)
            val r = UserInfoGetExternalUserInfoCountOptions(seg.address())
            // The leading int is set to 1 here.
            RawMemory.putInt(r.address, 1)
            return r
        }
    }
}
