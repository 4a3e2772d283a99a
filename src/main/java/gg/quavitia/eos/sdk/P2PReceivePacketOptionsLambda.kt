/*
 * Stateless singleton callable that accepts a P2PReceivePacketOptions, ignores it, and returns
 * Unit.
 */
package gg.quavitia.eos.sdk

public object P2PReceivePacketOptionsLambda : Function1<P2PReceivePacketOptions, Unit> {
  override operator fun invoke(p1: P2PReceivePacketOptions) {
  }
}
