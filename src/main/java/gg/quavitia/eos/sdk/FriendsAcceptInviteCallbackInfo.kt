/*
 * Maps a 32-byte native record by raw address, with one read-write property per field; each getter
 * reads memory at call time and each setter writes straight back, so the wrapper caches no value.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline value class FriendsAcceptInviteCallbackInfo(val address: Long) {
    /**
     * Stored as a 4-byte int at byte 0; no property covers bytes 4 to 7, and allocate, unlike the
     * options types here, writes no initial values.
     */
    var resultCode: EosResult get() = EosResult.fromValue(RawMemory.getInt(address)); set(value) = RawMemory.putInt(address + 0, value.value)
    /** Offset: 8UL */
    var clientData: Long get() = RawMemory.getLong(address + 8); set(value) = RawMemory.putLong(address + 8, value)
    /** Offset: 16UL */
    var localUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 16)); set(value) = RawMemory.putLong(address + 16, value.address)
    /** Offset: 24UL */
    var targetUserId: EpicAccountId get() = EpicAccountId(RawMemory.getLong(address + 24)); set(value) = RawMemory.putLong(address + 24, value.address)

    companion object {
        const val SIZE: Long = 32
        val NULL = FriendsAcceptInviteCallbackInfo(0L)
        fun allocate(arena: Arena): FriendsAcceptInviteCallbackInfo =
            FriendsAcceptInviteCallbackInfo(arena.allocate(SIZE).address())
    }
}
