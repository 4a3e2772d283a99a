/*
 * An inline Int wrapper that tells apart a new connection (0) from a reconnection (1).
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EConnectionEstablishedType(val value: Int) {
    companion object {
        val NewConnection = EConnectionEstablishedType(0)
        val Reconnection = EConnectionEstablishedType(1)
    }
}
