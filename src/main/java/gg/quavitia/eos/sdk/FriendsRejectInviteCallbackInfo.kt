package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Контейнер с информацией о результате операции отказа от запроса в друзья.
 */
@JvmInline
value class FriendsRejectInviteCallbackInfo(val address: Long) {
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
            // clientData is at offset 8, not 4. The 4-byte result code at 0 is followed by 4 bytes
            // of padding, so this 8-byte field starts aligned.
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
         * There are four 8-byte slots: the result code with its padding at 0, then fields at 8, 16
         * and 24, which gives 32 bytes.
         */
        const val SIZE: Long = 32L

        val NULL = FriendsRejectInviteCallbackInfo(0L)

        fun allocate(arena: Arena): FriendsRejectInviteCallbackInfo {
            // Unlike the options structs, nothing is written at offset 0 here, because that slot
            // holds the result code rather than a version.
            val struct = FriendsRejectInviteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

}
