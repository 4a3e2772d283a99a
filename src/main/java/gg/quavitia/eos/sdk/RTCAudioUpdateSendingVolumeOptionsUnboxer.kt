/*
 * Singleton usable wherever a Function1 over RTCAudioUpdateSendingVolumeOptions is expected; it
 * discards its argument and returns Unit.
 */
package gg.quavitia.eos.sdk

object RTCAudioUpdateSendingVolumeOptionsUnboxer: Function1<RTCAudioUpdateSendingVolumeOptions, Unit> {
    operator override fun invoke(p0: RTCAudioUpdateSendingVolumeOptions): Unit {
        // no-op
    }
}
