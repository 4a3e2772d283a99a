/*
 * Stateless singleton callable that accepts a P2PSendPacketOptions, ignores it, and returns Unit.
 */
package gg.quavitia.eos.sdk

public object P2PSendPacketOptionsLambda : Function1<P2PSendPacketOptions, Unit> {
  override operator fun invoke(p1: P2PSendPacketOptions) {
  }
}
