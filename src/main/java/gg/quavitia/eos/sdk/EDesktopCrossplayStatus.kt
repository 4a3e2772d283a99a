/*
 * Gives crossplay status codes their own type over a raw Int, kept inline by @JvmInline, with
 * named constants for codes 0 through 8.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EDesktopCrossplayStatus(val value: Int) {
    companion object {
        /**
         * Equality compares the wrapped Int, so a code above 8 still wraps but matches none of
         * these constants.
         */
        val OK: EDesktopCrossplayStatus = EDesktopCrossplayStatus(0)
        val ApplicationNotBootstrapped: EDesktopCrossplayStatus = EDesktopCrossplayStatus(1)
        val ServiceNotInstalled: EDesktopCrossplayStatus = EDesktopCrossplayStatus(2)
        val ServiceStartFailed: EDesktopCrossplayStatus = EDesktopCrossplayStatus(3)
        val ServiceNotRunning: EDesktopCrossplayStatus = EDesktopCrossplayStatus(4)
        val OverlayDisabled: EDesktopCrossplayStatus = EDesktopCrossplayStatus(5)
        val OverlayNotInstalled: EDesktopCrossplayStatus = EDesktopCrossplayStatus(6)
        val OverlayTrustCheckFailed: EDesktopCrossplayStatus = EDesktopCrossplayStatus(7)
        val OverlayLoadFailed: EDesktopCrossplayStatus = EDesktopCrossplayStatus(8)
    }
}
