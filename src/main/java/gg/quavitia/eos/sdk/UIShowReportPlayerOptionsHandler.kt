/*
 * Singleton no-op handler that accepts UIShowReportPlayerOptions and ignores them entirely.
 */
package gg.quavitia.eos.sdk

public object UIShowReportPlayerOptionsHandler : (UIShowReportPlayerOptions) -> Unit {
    override fun invoke(options: UIShowReportPlayerOptions) {}
}
