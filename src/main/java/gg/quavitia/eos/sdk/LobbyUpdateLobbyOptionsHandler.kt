/*
 * Singleton function object that takes a LobbyUpdateLobbyOptions and returns Unit without reading
 * it.
 */
package gg.quavitia.eos.sdk

object LobbyUpdateLobbyOptionsHandler : (LobbyUpdateLobbyOptions) -> Unit {
    override operator fun invoke(options: LobbyUpdateLobbyOptions) {
    }
}
