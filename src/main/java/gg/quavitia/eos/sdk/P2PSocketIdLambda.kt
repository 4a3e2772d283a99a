/*
 * Stateless singleton callable that accepts a P2PSocketId, ignores it, and returns Unit.
 */
package gg.quavitia.eos.sdk

public object P2PSocketIdLambda : Function1<P2PSocketId, Unit> {
  override operator fun invoke(p1: P2PSocketId) {
  }
}
