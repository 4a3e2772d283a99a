/*
 * Wraps an Int application state as an inline value class, and the companion names four values
 * numbered 0 to 3.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EApplicationStatus(val value: Int) {
    companion object {
        val BackgroundConstrained = EApplicationStatus(0)
        val BackgroundUnconstrained = EApplicationStatus(1)
        val BackgroundSuspended = EApplicationStatus(2)
        val Foreground = EApplicationStatus(3)
    }
}
