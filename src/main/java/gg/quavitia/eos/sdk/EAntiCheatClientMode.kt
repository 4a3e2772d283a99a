/*
 * Wraps an Int code, with named constants for 0 to 2; any other int still constructs.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAntiCheatClientMode(val value: Int) {
    companion object {
        val Invalid = EAntiCheatClientMode(0)
        val ClientServer = EAntiCheatClientMode(1)
        val PeerToPeer = EAntiCheatClientMode(2)
    }
}
