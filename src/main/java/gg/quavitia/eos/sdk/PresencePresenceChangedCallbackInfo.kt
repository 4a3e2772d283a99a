package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters of the presence changed notification.
 */
@JvmInline
value class PresencePresenceChangedCallbackInfo(
    val address: Long,
) {
    /**
     * Client data passed through to the callback
     */
    var clientData: Long
        get() = RawMemory.getLong(address)
        set(value) = RawMemory.putLong(address, value)

    /**
     * EpicAccountId of the local user
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.value)

    /**
     * EpicAccountId of the user whose presence changed
     */
    var presenceUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * Address only; printing does not read the fields.
     */
    override fun toString(): String =
        "PresencePresenceChangedCallbackInfo(address=$address)"

    companion object {
        /**
         * Three 8-byte fields: clientData at 0, then the two account id handles at 8 and 16.
         */
        const val SIZE: Long = 24L
        val NULL: PresencePresenceChangedCallbackInfo = PresencePresenceChangedCallbackInfo(0L)

        fun allocate(arena: Arena): PresencePresenceChangedCallbackInfo {
            // Unlike the options structs, no API version is written; the layout starts with
            // clientData.
            val struct = PresencePresenceChangedCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
