/*
 * Shared singleton callable taking RTCAudioUpdateSendingOptions; the argument is never read and
 * Unit is returned.
 */
package gg.quavitia.eos.sdk

object RTCAudioUpdateSendingOptionsUnboxer: Function1<RTCAudioUpdateSendingOptions, Unit> {
    operator override fun invoke(p0: RTCAudioUpdateSendingOptions): Unit {
        // no-op
    }
}
