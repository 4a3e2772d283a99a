/*
 * Singleton function object that takes a LobbyLeaveLobbyOptions and returns Unit without reading
 * it.
 */
package gg.quavitia.eos.sdk

object LobbyLeaveLobbyOptionsHandler : (LobbyLeaveLobbyOptions) -> Unit {
    override operator fun invoke(options: LobbyLeaveLobbyOptions) {
    }
}
