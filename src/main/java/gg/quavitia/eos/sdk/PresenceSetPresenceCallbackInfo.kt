/*
 * Maps a 32-byte native result record by its address. The two int status fields are decoded
 * through EosResult.fromValue, and the other two longs are exposed raw. Every getter reads the
 * native bytes again instead of caching them.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class PresenceSetPresenceCallbackInfo(
    val address: Long
) {
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 0L))
        set(value) = RawMemory.putInt(address + 0L, value.value)
    var clientData: Long
        get() = RawMemory.getLong(address + 8L)
        set(value) = RawMemory.putLong(address + 8L, value)
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16L))
        set(value) = RawMemory.putLong(address + 16L, value.address)
    /**
     * Sits at 24 after the three 8-byte slots. As a 4-byte int it leaves bytes 28 to 31 unused,
     * which is why SIZE is 32.
     */
    var richPresenceResultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address + 24L))
        set(value) = RawMemory.putInt(address + 24L, value.value)

    companion object {
        const val SIZE: Long = 32L
        val NULL = PresenceSetPresenceCallbackInfo(0L)

        // Unlike the options allocators, this writes no leading 1, since offset 0 holds resultCode
        // here.
        fun allocate(arena: Arena): PresenceSetPresenceCallbackInfo =
            PresenceSetPresenceCallbackInfo(arena.allocate(SIZE).address())
    }
}
