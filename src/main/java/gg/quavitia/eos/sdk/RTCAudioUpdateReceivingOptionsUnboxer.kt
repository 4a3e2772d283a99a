/*
 * Singleton function object that takes an RTCAudioUpdateReceivingOptions value and returns Unit,
 * ignoring the argument.
 */
package gg.quavitia.eos.sdk

object RTCAudioUpdateReceivingOptionsUnboxer: Function1<RTCAudioUpdateReceivingOptions, Unit> {
    operator override fun invoke(p0: RTCAudioUpdateReceivingOptions): Unit {
        // no-op
    }
}
