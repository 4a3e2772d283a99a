/*
 * Stateless object implementing Function1 over
 * ReportsSendPlayerBehaviorReportCompleteCallbackInfo; each call reads nothing from the argument
 * and returns Unit, so calling it has no effect.
 */
package gg.quavitia.eos.sdk

object ReportsSendPlayerBehaviorReportCompleteCallbackInfoUnboxer: Function1<ReportsSendPlayerBehaviorReportCompleteCallbackInfo, Unit> {
    operator override fun invoke(p0: ReportsSendPlayerBehaviorReportCompleteCallbackInfo): Unit {
        // no-op
    }
}
