package gg.quavitia.eos.sdk

/**
 * Possible status of a user in a social overlay
 */
@JvmInline
value class PresenceEStatus(val value: Int) {

    /**
     * These are the raw ints 0 to 4. The constructor accepts any Int, so a value outside this set
     * is not rejected.
     */
    companion object {

        /**
         * User is offline
         */
        val Offline = PresenceEStatus(0)

        /**
         * User is online
         */
        val Online = PresenceEStatus(1)

        /**
         * User is away from their machine
         */
        val Away = PresenceEStatus(2)

        /**
         * User is away from their machine for a long time
         */
        val ExtendedAway = PresenceEStatus(3)

        /**
         * User should not be disturbed
         */
        val DoNotDisturb = PresenceEStatus(4)
    }
}
