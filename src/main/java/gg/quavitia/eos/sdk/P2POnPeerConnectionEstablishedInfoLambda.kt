/*
 * Stateless singleton callable that takes a P2POnPeerConnectionEstablishedInfo and returns Unit,
 * leaving it untouched.
 */
package gg.quavitia.eos.sdk

public object P2POnPeerConnectionEstablishedInfoLambda : Function1<P2POnPeerConnectionEstablishedInfo, Unit> {
  override operator fun invoke(p1: P2POnPeerConnectionEstablishedInfo) {
  }
}
