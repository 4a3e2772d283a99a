/*
 * Views a 16-byte native callback result through its address, with each property reading or
 * writing its field in place: an int result code at offset 0 and a long client-data value at
 * offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Contains the output parameters for an EOS_RTCAdmin_SetParticipantHardMuteCompleteCallback.
 */
@JvmInline
value class RTCAdminSetParticipantHardMuteCompleteCallbackInfo(
    val address: Long
) {
    /**
     * The Result Code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    /**
     * Context that was passed into EOS_RTCAdmin_SetParticipantHardMute.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            // Offset 8, not 4: the long is 8-byte aligned, so bytes 4 to 7 after the int result
            // code are padding.
            RawMemory.putLong(address + 8, value)
        }

    override fun toString(): String = "RTCAdminSetParticipantHardMuteCompleteCallbackInfo(address=$address)"

    @Suppress("NOTHING_TO_INLINE")
    companion object {
        const val SIZE = 16L
        /**
         * Address 0 stands for no struct.
         */
        val NULL = RTCAdminSetParticipantHardMuteCompleteCallbackInfo(0)

        fun allocate(arena: Arena): RTCAdminSetParticipantHardMuteCompleteCallbackInfo {
            return RTCAdminSetParticipantHardMuteCompleteCallbackInfo(arena.allocate(SIZE).address())
        }
    }
}
