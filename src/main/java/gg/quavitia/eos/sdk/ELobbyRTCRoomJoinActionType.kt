/*
 * Holds the Int choice between automatic (0) and manual (1) lobby RTC room joining.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELobbyRTCRoomJoinActionType(val value: Int) {
    companion object {
        val AutomaticJoin = ELobbyRTCRoomJoinActionType(0)
        val ManualJoin = ELobbyRTCRoomJoinActionType(1)
    }
}
