/*
 * Wraps a native Epic Online Services reports handle as a Long and forwards a player behavior
 * report to the SDK, delivering the completion result to a Kotlin lambda through a registered
 * callback stub.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline value class HReports(val handle: Long) {
    fun sendPlayerBehaviorReport(options: Long, completionDelegate: (ReportsSendPlayerBehaviorReportCompleteCallbackInfo) -> Unit) {
        // The stub stays registered while EOS answers OperationWillRetry and is
        // released once a final result has been delivered.
        var stubId = 0L
        val stub = CallbackStubs.register { ptr ->
            val info = ReportsSendPlayerBehaviorReportCompleteCallbackInfo(ptr.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }; stubId = stub.id
        // Client data is passed as zero; the stub's native address serves as the completion
        // callback.
        Native.invokeVoid("EOS_Reports_SendPlayerBehaviorReport", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    companion object { val NULL = HReports(0L) }
}
