package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Контейнер с опциями операции отказа от запроса в друзья.
 */
@JvmInline
value class FriendsRejectInviteOptions(val address: Long) {
    /**
     * ID локального пользователя.
     */
    var localUserId: EpicAccountId
        /** ID локального пользователя. */
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        /** ID локального пользователя. */
        set(value) {
            // Offset 0 holds the 4-byte API version that allocate writes, padded to 8 bytes, so
            // the first field starts at 8.
            RawMemory.putLong(address + 8, value.id)
        }
    /**
     * ID целевого пользователя.
     */
    var targetUserId: EpicAccountId
        /** ID целевого пользователя. */
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        /** ID целевого пользователя. */
        set(value) {
            RawMemory.putLong(address + 16, value.id)
        }

    companion object {
        /**
         * The version slot at 0 plus two 8-byte ids at 8 and 16 make 24 bytes.
         */
        const val SIZE: Long = 24L

        val NULL = FriendsRejectInviteOptions(0L)

        fun allocate(arena: Arena): FriendsRejectInviteOptions {
            // Only allocate sets the version. Wrapping an existing address with the constructor
            // leaves offset 0 as it is.
            val struct = FriendsRejectInviteOptions(arena.allocate(SIZE).address())
            // версия API структуры
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

}
