package gg.quavitia.eos.sdk

/** Types of permission levels for Sessions. */
@JvmInline
value class EOnlineSessionPermissionLevel(val value: Int) {
    /**
     * Higher values are more restrictive: 0 lets anyone search and join, 2 needs a direct invite.
     */
    companion object {
        /** Anyone can search for and join this session */
        val PublicAdvertised = EOnlineSessionPermissionLevel(0)
        /** Only users with either the session ID or one of the player IDs may join this session */
        val JoinViaPresence = EOnlineSessionPermissionLevel(1)
        /** Only players who have been directly invited may join this session */
        val InviteOnly = EOnlineSessionPermissionLevel(2)
    }
}
