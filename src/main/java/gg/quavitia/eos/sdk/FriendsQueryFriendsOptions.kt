package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * 与 EOS_Friends_QueryFriendsOptions 对应的值类型
 */
@JvmInline
value class FriendsQueryFriendsOptions(val address: Long) {

	var localUserId: EpicAccountId
		/**
		 * 获取本地用户的Epic账户ID。
		 *
		 * 此方法从原生内存中读取Epic账户ID，
		 * 该ID标识正在请求好友列表的用户。
		 *
		 * @return 表示本地用户的Epic账户ID
		 */
		get() = EpicAccountId(RawMemory.getLong(address + 8))

		/**
		 * 设置本地用户的Epic账户ID。
		 *
		 * 此方法向原生内存写入Epic账户ID，
		 * 该ID标识正在请求好友列表的用户。
		 *
		 * @param value 表示本地用户的Epic账户ID
		 */
		set(value) = RawMemory.putLong(address + 8, value.value)

	companion object {
		// Int version at 0, four padding bytes, 8-byte id at 8: 4 + 4 + 8 = 16.
		const val SIZE = 16L

		val NULL =
			FriendsQueryFriendsOptions(
				0,
			)

		/**
		 * 在原生内存中分配一个新的FriendsQueryFriendsOptions结构体。
		 *
		 * 分配的结构体已初始化API版本字段。
		 *
		 * @param arena 用于分配的内存区域
		 * @return 分配的FriendsQueryFriendsOptions实例
		 */
		fun allocate(arena: Arena): FriendsQueryFriendsOptions {
			val ret = FriendsQueryFriendsOptions(arena.allocate(SIZE).address())
			// Version 1 goes in the int at offset 0, before localUserId at 8; the other options
			// types here write the same value.
			RawMemory.putInt(ret.address + 0, 1)
			return ret
		}
	}
}
