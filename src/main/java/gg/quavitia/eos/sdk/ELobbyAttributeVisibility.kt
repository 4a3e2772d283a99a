/*
 * Wraps lobby attribute visibility as an Int: 0 public, 1 private.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELobbyAttributeVisibility(val value: Int) {
    companion object {
        val PUBLIC = ELobbyAttributeVisibility(0)
        val PRIVATE = ELobbyAttributeVisibility(1)
    }
}
