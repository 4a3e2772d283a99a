/*
 * Wraps a native 32-byte block with the same layout as the account-type options, except that
 * offset 24 holds a plain index. Accessors go straight to RawMemory, so copies of the wrapper
 * share one block.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoCopyExternalUserInfoByIndexOptions(val address: Long) {
    fun getLocalUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 8))

    fun setLocalUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 8, value.address)
    }

    fun getTargetUserId(): EpicAccountId = EpicAccountId(RawMemory.getLong(address + 16))

    fun setTargetUserId(value: EpicAccountId) {
        RawMemory.putLong(address + 16, value.address)
    }

    /**
     * The index is stored exactly as given, and nothing here compares it against any count.
     */
    fun getIndex(): Int = RawMemory.getInt(address + 24)

    fun setIndex(value: Int) {
        RawMemory.putInt(address + 24, value)
    }

    companion object {
        const val SIZE: Long = 32

        val NULL: UserInfoCopyExternalUserInfoByIndexOptions = UserInfoCopyExternalUserInfoByIndexOptions(0L)

        fun allocate(arena: Arena): UserInfoCopyExternalUserInfoByIndexOptions {
            val seg = arena.allocate(SIZE)
            val r = UserInfoCopyExternalUserInfoByIndexOptions(seg.address())
            // Allocation writes only the leading int at offset 0, setting it to 1.
            RawMemory.putInt(r.address, 1)
            return r
        }
    }
}
