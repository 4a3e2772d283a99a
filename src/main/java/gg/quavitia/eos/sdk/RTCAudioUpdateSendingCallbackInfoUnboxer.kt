/*
 * Stateless singleton function that accepts an RTCAudioUpdateSendingCallbackInfo, leaves it
 * untouched and returns Unit.
 */
package gg.quavitia.eos.sdk

object RTCAudioUpdateSendingCallbackInfoUnboxer: Function1<RTCAudioUpdateSendingCallbackInfo, Unit> {
    operator override fun invoke(p0: RTCAudioUpdateSendingCallbackInfo): Unit {
        // no-op
    }
}
