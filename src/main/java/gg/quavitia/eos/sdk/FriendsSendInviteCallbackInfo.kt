package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Контейнер с информацией о результате операции отправки приглашения в друзья.
 */
@JvmInline
value class FriendsSendInviteCallbackInfo(val address: Long) {
    /**
     * Результат операции.
     */
    var resultCode: EosResult
        /** Результат операции. */
        get() = EosResult.fromValue(RawMemory.getInt(address))
        /** Результат операции. */
        set(value) {
            RawMemory.putInt(address, value.value)
        }
    /**
     * Пользовательские данные.
     */
    var clientData: Long
        /** Пользовательские данные. */
        get() = RawMemory.getLong(address + 8)
        /** Пользовательские данные. */
        set(value) {
            // The result code is an int at 0 and is padded to 8 bytes, so every following field
            // sits on an 8-byte boundary.
            RawMemory.putLong(address + 8, value)
        }
    /**
     * ID локального пользователя.
     */
    var localUserId: EpicAccountId
        /** ID локального пользователя. */
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        /** ID локального пользователя. */
        set(value) {
            RawMemory.putLong(address + 16, value.id)
        }
    /**
     * ID целевого пользователя.
     */
    var targetUserId: EpicAccountId
        /** ID целевого пользователя. */
        get() = EpicAccountId(RawMemory.getLong(address + 24))
        /** ID целевого пользователя. */
        set(value) {
            RawMemory.putLong(address + 24, value.id)
        }

    companion object {
        /**
         * The layout is result code and padding at 0, then clientData at 8 and the two ids at 16
         * and 24, for 32 bytes in total.
         */
        const val SIZE: Long = 32L

        val NULL = FriendsSendInviteCallbackInfo(0L)

        fun allocate(arena: Arena): FriendsSendInviteCallbackInfo {
            // No version is stored here, since offset 0 belongs to resultCode.
            val struct = FriendsSendInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

}
