/*
 * Stateless singleton callable that takes a P2POnIncomingConnectionRequestInfo and returns Unit
 * with no effect.
 */
package gg.quavitia.eos.sdk

public object P2POnIncomingConnectionRequestInfoLambda : Function1<P2POnIncomingConnectionRequestInfo, Unit> {
  override operator fun invoke(p1: P2POnIncomingConnectionRequestInfo) {
  }
}
