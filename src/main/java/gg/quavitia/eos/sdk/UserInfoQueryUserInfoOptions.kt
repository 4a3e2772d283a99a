package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * EOS_UserInfo_QueryUserInfoOptions — explicit user lookup by EpicAccountId.
 *
 * Layout:
 * ```
 * [0..3]   ApiVersion (i32)
 * [4..7]   padding
 * [8..15]  LocalUserId (EOS_EpicAccountId, 8 bytes)
 * [16..23] TargetUserId (EOS_EpicAccountId, 8 bytes)
 * ```
 * Total size = [SIZE] = 24 bytes.
 */
@JvmInline
value class UserInfoQueryUserInfoOptions private constructor(val address: Long) {

    /** The account making the query. */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    /** The target account to get info about. */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        // Wraps address 0, which no memory backs, so its properties must not be read or written.
        val NULL: UserInfoQueryUserInfoOptions = UserInfoQueryUserInfoOptions(0L)
        // Must match the layout: 4 (ApiVersion) + 4 padding + 8 + 8 = 24 bytes.
        const val SIZE: Long = 24L

        // Only ApiVersion is written here; set both user ids before use. The struct is valid only
        // while the arena is.
        fun allocate(arena: Arena): UserInfoQueryUserInfoOptions {
            val struct = UserInfoQueryUserInfoOptions(arena.allocate(SIZE).address())
            // ApiVersion
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }
}
