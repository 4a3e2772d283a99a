/*
 * Singleton Function1 that receives a ReportsSendPlayerBehaviorReportOptions value and returns
 * Unit without reading or modifying it.
 */
package gg.quavitia.eos.sdk

object ReportsSendPlayerBehaviorReportOptionsUnboxer: Function1<ReportsSendPlayerBehaviorReportOptions, Unit> {
    operator override fun invoke(p0: ReportsSendPlayerBehaviorReportOptions): Unit {
        // no-op
    }
}
