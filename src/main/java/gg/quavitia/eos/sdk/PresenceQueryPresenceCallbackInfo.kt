/*
 * Presents a native address as the 32-byte struct passed to the EOS_Presence_QueryPresence
 * callback. It holds the result int at 0, client data at 8, then the local and target account ids
 * at 16 and 24. Each property reads or writes its slot directly, and resultCode converts the int
 * through EosResult.fromValue. Unlike the options structs, allocate writes no version field.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the [EOS_Presence_QueryPresence] function.
 */
@JvmInline
value class PresenceQueryPresenceCallbackInfo(
    val address: Long,
) {
    /**
     * What is the result of the operation
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * This starts at 8 rather than 4, so the 8-byte value sits past the 4-byte result int.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    /**
     * EpicAccountId of the local user
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.value)

    /**
     * EpicAccountId of the target user
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24))
        set(value) = RawMemory.putLong(address + 24, value.value)

    override fun toString(): String =
        "PresenceQueryPresenceCallbackInfo(address=$address)"

    companion object {
        /**
         * Derived from the layout: targetUserId ends at offset 24 + 8 = 32.
         */
        const val SIZE: Long = 32L
        val NULL: PresenceQueryPresenceCallbackInfo = PresenceQueryPresenceCallbackInfo(0L)

        fun allocate(arena: Arena): PresenceQueryPresenceCallbackInfo {
            val struct = PresenceQueryPresenceCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
