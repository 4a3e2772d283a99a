/*
 * Singleton function object that takes a LobbyUpdateLobbyCallbackInfo and returns Unit without
 * reading it.
 */
package gg.quavitia.eos.sdk

object LobbyUpdateLobbyCallbackInfoHandler : (LobbyUpdateLobbyCallbackInfo) -> Unit {
    override operator fun invoke(info: LobbyUpdateLobbyCallbackInfo) {
    }
}
