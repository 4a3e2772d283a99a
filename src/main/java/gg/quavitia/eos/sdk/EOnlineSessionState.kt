package gg.quavitia.eos.sdk

/** Enumeration of possible Session states */
@JvmInline
value class EOnlineSessionState(val value: Int) {
    /**
     * Values follow the session lifecycle in order. Odd values (Creating, Starting, Ending,
     * Destroying) are transitions underway, and even values are settled states.
     */
    companion object {
        /** Session has not been started (new session) */
        val NoSession = EOnlineSessionState(0)
        /** The process of creating a session is underway */
        val Creating = EOnlineSessionState(1)
        /** Session has been created but the session hasn't started */
        val Pending = EOnlineSessionState(2)
        /** The process of starting a session is underway */
        val Starting = EOnlineSessionState(3)
        /** Session is in progress */
        val InProgress = EOnlineSessionState(4)
        /** The process of ending a session is underway */
        val Ending = EOnlineSessionState(5)
        /** Session has ended */
        val Ended = EOnlineSessionState(6)
        /** The process of destroying a session is underway */
        val Destroying = EOnlineSessionState(7)
    }
}
