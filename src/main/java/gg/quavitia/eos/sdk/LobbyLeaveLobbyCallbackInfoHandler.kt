/*
 * Singleton function object that takes a LobbyLeaveLobbyCallbackInfo and returns Unit without
 * reading it.
 */
package gg.quavitia.eos.sdk

object LobbyLeaveLobbyCallbackInfoHandler : (LobbyLeaveLobbyCallbackInfo) -> Unit {
    override operator fun invoke(info: LobbyLeaveLobbyCallbackInfo) {
    }
}
