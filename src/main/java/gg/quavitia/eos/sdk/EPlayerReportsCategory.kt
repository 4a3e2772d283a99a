package gg.quavitia.eos.sdk

/** Defines the categories that reports can be submitted under. */
@JvmInline
value class EPlayerReportsCategory(val value: Int) {
    /**
     * Invalid (0) is only the default; 1 through 7 name an actual reason, with Other (7) covering
     * anything the rest miss. Values are contiguous, so 0..7 spans every category.
     */
    companion object {
        /** The default category for reports. */
        val Invalid = EPlayerReportsCategory(0)
        /** Indicates that the player has/is cheating (aimbot, wallhack, item duping, etc). */
        val Cheating = EPlayerReportsCategory(1)
        /** Indicates that the player is using exploits in the game (boosting, getting out of bounds, etc). */
        val Exploiting = EPlayerReportsCategory(2)
        /** Indicates the player has had, or continues to have, an offensive profile (user name, clan tag, custom emblem, inappropriate voice chat, etc). */
        val OffensiveProfile = EPlayerReportsCategory(3)
        /** Indicates that the player is being verbally abusive (spoken or text chat). */
        val VerbalAbuse = EPlayerReportsCategory(4)
        /** Indicates that the player is scamming (spoken or text chat). */
        val Scamming = EPlayerReportsCategory(5)
        /** Indicates that the player is spamming (spoken or text chat). */
        val Spamming = EPlayerReportsCategory(6)
        /** Category if none of the other categories better describe the player. */
        val Other = EPlayerReportsCategory(7)
    }
}
