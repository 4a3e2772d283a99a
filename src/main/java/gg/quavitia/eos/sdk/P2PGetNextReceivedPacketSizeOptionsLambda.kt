/*
 * Stateless singleton callable that accepts a P2PGetNextReceivedPacketSizeOptions, does nothing
 * with it, and returns Unit.
 */
package gg.quavitia.eos.sdk

public object P2PGetNextReceivedPacketSizeOptionsLambda : Function1<P2PGetNextReceivedPacketSizeOptions, Unit> {
  override operator fun invoke(p1: P2PGetNextReceivedPacketSizeOptions) {
  }
}
