package gg.quavitia.eos.sdk

/**
 * Defines reasons for client actions
 */
@JvmInline
value class EAntiCheatCommonClientActionReason(val value: Int) {
    /**
     * Reasons 0 to 10 are named, and any other Int wraps silently, so a when needs an else branch.
     * 0 is Invalid rather than a real reason. Matching is by number, so existing values must stay
     * unchanged when entries are added.
     */
    companion object {
        /** Invalid reason */
        val Invalid = EAntiCheatCommonClientActionReason(0)

        /** An internal error happened */
        val InternalError = EAntiCheatCommonClientActionReason(1)

        /** An invalid message was received */
        val InvalidMessage = EAntiCheatCommonClientActionReason(2)

        /** Authentication failed */
        val AuthenticationFailed = EAntiCheatCommonClientActionReason(3)

        /** No client was registered for the message */
        val NullClient = EAntiCheatCommonClientActionReason(4)

        /** The client timed out */
        val HeartbeatTimeout = EAntiCheatCommonClientActionReason(5)

        /** The client itself reported an issue */
        val ClientViolation = EAntiCheatCommonClientActionReason(6)

        /** The backend detected an issue and reported it */
        val BackendViolation = EAntiCheatCommonClientActionReason(7)

        /** A player is not allowed to join because of a temporary cooldown */
        val TemporaryCooldown = EAntiCheatCommonClientActionReason(8)

        /** A player is not allowed to join because they are temporarily banned */
        val TemporaryBanned = EAntiCheatCommonClientActionReason(9)

        /** A player is not allowed to join because they are permanently banned */
        val PermanentBanned = EAntiCheatCommonClientActionReason(10)
    }
}
