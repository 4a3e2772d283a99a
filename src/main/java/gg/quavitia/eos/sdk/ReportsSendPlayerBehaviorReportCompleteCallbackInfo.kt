/*
 * Views a 16-byte callback struct at a raw address: a 4-byte result code at 0 and an 8-byte client
 * data value at 8. Reads and writes go straight to native memory through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class ReportsSendPlayerBehaviorReportCompleteCallbackInfo(
    val address: Long,
) {
    companion object {
        const val SIZE = 16L
        val NULL: ReportsSendPlayerBehaviorReportCompleteCallbackInfo =
            ReportsSendPlayerBehaviorReportCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): ReportsSendPlayerBehaviorReportCompleteCallbackInfo {
            val struct =
                ReportsSendPlayerBehaviorReportCompleteCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }

    /**
     * The raw int at offset 0 is mapped through EosResult.fromValue, and the setter writes back
     * its value field.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            RawMemory.putInt(address, value.value)
        }

    /**
     * This field is at 8, not 4, leaving bytes 4 to 7 as padding; 8 + 8 = 16 gives SIZE.
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }
}
