/*
 * Singleton function object that takes a LobbyUpdateLobbyModificationOptions and returns Unit
 * without reading it.
 */
package gg.quavitia.eos.sdk

object LobbyUpdateLobbyModificationOptionsHandler : (LobbyUpdateLobbyModificationOptions) -> Unit {
    override operator fun invoke(options: LobbyUpdateLobbyModificationOptions) {
    }
}
