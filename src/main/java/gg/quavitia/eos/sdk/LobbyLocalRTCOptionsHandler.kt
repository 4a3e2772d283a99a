/*
 * Singleton function object that takes a LobbyLocalRTCOptions and returns Unit without reading it.
 */
package gg.quavitia.eos.sdk

object LobbyLocalRTCOptionsHandler : (LobbyLocalRTCOptions) -> Unit {
    override operator fun invoke(options: LobbyLocalRTCOptions) {
    }
}
