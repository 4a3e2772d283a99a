/*
 * Wraps a native address as a 32-byte block whose fields are read and written at fixed byte
 * offsets through RawMemory. Only the address is held, so every copy of the wrapper edits the same
 * block. allocate gets the block from an arena and sets its leading int, after which callers fill
 * in the fields.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoCopyExternalUserInfoByAccountTypeOptions(val address: Long) {
    fun getLocalUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 8))

    fun setLocalUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 8, value.address)
    }

    fun getTargetUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 16))

    fun setTargetUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 16, value.address)
    }

    /**
     * The account type is kept as its raw int at offset 24 and wrapped again in
     * EExternalAccountType on each read.
     */
    fun getAccountType(): EExternalAccountType = EExternalAccountType(RawMemory.getInt(address + 24))

    fun setAccountType(value: EExternalAccountType) {
        RawMemory.putInt(address + 24, value.value)
    }

    companion object {
        const val SIZE: Long = 32

        val NULL: UserInfoCopyExternalUserInfoByAccountTypeOptions = UserInfoCopyExternalUserInfoByAccountTypeOptions(0L)

        fun allocate(arena: Arena): UserInfoCopyExternalUserInfoByAccountTypeOptions {
            val seg = arena.allocate(SIZE)
            val r = UserInfoCopyExternalUserInfoByAccountTypeOptions(seg.address())
            RawMemory.putInt(r.address, 1)
            return r
        }
    }
}
