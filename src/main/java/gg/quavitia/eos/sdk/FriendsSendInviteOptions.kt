package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Контейнер с опциями операции отправки приглашения в друзья.
 */
@JvmInline
value class FriendsSendInviteOptions(val address: Long) {
    /**
     * ID локального пользователя.
     */
    var localUserId: EpicAccountId
        /** ID локального пользователя. */
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        /** ID локального пользователя. */
        set(value) {
            // Bytes 0 to 7 are the version slot filled by allocate, so the ids start at 8.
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
         * An 8-byte version slot plus two 8-byte ids gives 24 bytes.
         */
        const val SIZE: Long = 24L

        val NULL = FriendsSendInviteOptions(0L)

        fun allocate(arena: Arena): FriendsSendInviteOptions {
            // Setting the version is the only step that differs from the callback structs.
            val struct = FriendsSendInviteOptions(arena.allocate(SIZE).address())
            // версия API структуры
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

}
